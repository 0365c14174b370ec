// Stand-in for the ad aggregation SDK's request config (not served by any registry).
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

public final class BaseAdRequestConfig {

    private int requestPosId;
    private boolean goldPostion;
    private String adPage;
    private int position;
    private int adWidth;
    private int adHeight;
    private ViewGroup parentView;

    public int getRequestPosId() {
        return requestPosId;
    }

    public String getAdPage() {
        return adPage;
    }

    @Override
    public String toString() {
        return "posId=" + requestPosId + " page=" + adPage + " position=" + position + " size=" + adWidth + "x" + adHeight
                + " gold=" + goldPostion;
    }

    public static final class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPostion) {
            config.goldPostion = goldPostion;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
