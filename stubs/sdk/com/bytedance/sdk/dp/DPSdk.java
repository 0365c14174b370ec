// Stand-in for the drama SDK's entry point (com.bytedance.sdk.dp, not served by any registry): init reads the drama catalogue (DPCatalogue) and reports to the config's listener on the main looper.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {

    private static volatile DPCatalogue catalogue;

    private DPSdk() {
    }

    /** settingsName names the real SDK's settings asset; the stand-in reads its catalogue instead. */
    public static void init(Context context, String settingsName, DPSdkConfig config) {
        post(() -> {
            try {
                catalogue = DPCatalogue.load();
            } catch (Exception e) {
                if (config.initListener != null) config.initListener.onInitComplete(false, "catalogue: " + e);
                return;
            }
            if (config.initListener != null) config.initListener.onInitComplete(true, "ok");
        }, 0);
    }

    public static boolean isInitSuccess() {
        return catalogue != null;
    }

    public static IDPWidgetFactory factory() {
        return new DPWidgetFactory();
    }

    static DPCatalogue catalogue() {
        return catalogue;
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
