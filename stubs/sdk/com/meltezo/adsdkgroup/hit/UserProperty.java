// Stand-in for the ad aggregation SDK's user property (not served by any registry): holds the values the app reports.
package com.meltezo.adsdkgroup.hit;

import java.util.Arrays;

public final class UserProperty {

    private int appid;
    private String oaid;
    private boolean isColdBoot;
    private String macAddress;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private String vestPackge;
    private String product;
    private Double[] location;
    private String imei;
    private String androidId;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setMac(String mac) {
        this.macAddress = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "appid=" + appid + " userid=" + userid + " channel=" + activeChannel + " product=" + product
                + " package=" + vestPackge + " coldBoot=" + isColdBoot + " anonymous=" + anonymous
                + " filterRegion=" + filterRegion + " location=" + Arrays.toString(location)
                + " oaid=" + oaid + " imei=" + imei + " androidId=" + androidId + " mac=" + macAddress;
    }

    public static final class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(int appid) {
            property.appid = appid;
            return this;
        }

        public Builder setOaid(String oaid) {
            property.oaid = oaid;
            return this;
        }

        public Builder setIsColdBoot(boolean isColdBoot) {
            property.isColdBoot = isColdBoot;
            return this;
        }

        public Builder setMac_Address(String macAddress) {
            property.macAddress = macAddress;
            return this;
        }

        public Builder setUserid(long userid) {
            property.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String activeChannel) {
            property.activeChannel = activeChannel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            property.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            property.filterRegion = filterRegion;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            property.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            property.product = product;
            return this;
        }

        public Builder setLocation(Double[] location) {
            property.location = location;
            return this;
        }

        public UserProperty build() {
            return property;
        }
    }
}
