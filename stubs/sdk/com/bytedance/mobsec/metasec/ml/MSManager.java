// Stand-in for the MetaSec SDK's manager (com.bytedance.mobsec.metasec.ml, not served by any registry): keeps the device ids and logs the reported scenes.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public final class MSManager {

    private final String appId;
    private String bdDeviceId;
    private String installId;

    MSManager(String appId) {
        this.appId = appId;
    }

    public void setBDDeviceID(String bdDeviceId) {
        this.bdDeviceId = bdDeviceId;
    }

    public void setInstallID(String installId) {
        this.installId = installId;
    }

    public void report(String scene) {
        Log.d("MetaSec", "report " + scene + " appId=" + appId + " did=" + bdDeviceId + " iid=" + installId);
    }
}
