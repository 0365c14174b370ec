// Stand-in for the ad aggregation SDK's exposure gate (not served by any registry): exposure is allowed unless the system property adsdk.exposure.allowed is "false".
package adsdk;

public final class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public boolean isExposureAllowed() {
        return Boolean.parseBoolean(System.getProperty("adsdk.exposure.allowed", "true"));
    }
}
