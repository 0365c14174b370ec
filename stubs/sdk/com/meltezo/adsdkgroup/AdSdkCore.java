// Stand-in for the ad aggregation SDK's core (not served by any registry): keeps the init values and reports the ad networks as started.
package com.meltezo.adsdkgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltezo.adsdkgroup.hit.UserProperty;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdSdkCore {

    /** Whether the SDK writes its events to the log. */
    public static boolean showLog;

    private static final AdSdkCore INSTANCE = new AdSdkCore();

    private Context context;
    private UserProperty userProperty;
    private String accessKey;
    private int appId;
    private String appName;
    private boolean testEnv;
    private final Map<String, String> networkAppIds = new LinkedHashMap<>();

    /** Result of starting the first ad network. */
    public interface InitCallback {
        void onSuccess(boolean success);

        void onFailed(String msg);
    }

    public static AdSdkCore getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void init(Context context, Context application, String accessKey, int appId, String appName,
                     boolean tfCheck, boolean enabled) {
        this.context = application != null ? application.getApplicationContext() : context;
        this.accessKey = accessKey;
        this.appId = appId;
        this.appName = appName;
        log("init appId=" + appId + " appName=" + appName + " tfCheck=" + tfCheck + " enabled=" + enabled);
    }

    public void setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
        log("userProperty " + userProperty);
    }

    /** Starts the TT network; the callback hears the result on the main thread. */
    public void initTt(String ttAppId, InitCallback callback) {
        networkAppIds.put("tt", ttAppId);
        post(() -> {
            if (context == null) {
                callback.onFailed("sdk not initialised");
            } else {
                log("tt started " + ttAppId + (testEnv ? " (test)" : ""));
                callback.onSuccess(true);
            }
        }, 0);
    }

    public void initGdt(String gdtAppId) {
        networkAppIds.put("gdt", gdtAppId);
    }

    public void initKs(String ksAppId) {
        networkAppIds.put("ks", ksAppId);
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void log(String msg) {
        if (showLog) {
            Log.d("AdSdk", msg);
        }
    }
}
