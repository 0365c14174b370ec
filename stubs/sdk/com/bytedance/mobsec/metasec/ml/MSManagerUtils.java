// Stand-in for the MetaSec SDK's entry point (com.bytedance.mobsec.metasec.ml, not served by any registry): one manager per app id, never null.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MSManagerUtils {

    private static final Map<String, MSManager> managers = new ConcurrentHashMap<>();

    private MSManagerUtils() {
    }

    public static void init(Context context, MSConfig config) {
        MSManager manager = get(config.appId);
        manager.setBDDeviceID(config.bdDeviceId);
        manager.setInstallID(config.installId);
    }

    public static MSManager get(String appId) {
        return managers.computeIfAbsent(appId, MSManager::new);
    }
}
