// Stand-in for the MetaSec SDK's config (com.bytedance.mobsec.metasec.ml, not served by any registry).
package com.bytedance.mobsec.metasec.ml;

public final class MSConfig {

    final String appId;
    final String licenseKey;
    String bdDeviceId;
    int clientType;
    String channel;
    String sessionId;
    String installId;

    private MSConfig(String appId, String licenseKey) {
        this.appId = appId;
        this.licenseKey = licenseKey;
    }

    public static final class Builder {
        private final MSConfig config;

        public Builder(String appId, String licenseKey) {
            config = new MSConfig(appId, licenseKey);
        }

        public Builder setBDDeviceID(String bdDeviceId) {
            config.bdDeviceId = bdDeviceId;
            return this;
        }

        public Builder setClientType(int clientType) {
            config.clientType = clientType;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setSecssionID(String sessionId) {
            config.sessionId = sessionId;
            return this;
        }

        public Builder setInstallID(String installId) {
            config.installId = installId;
            return this;
        }

        public MSConfig build() {
            return config;
        }
    }
}
