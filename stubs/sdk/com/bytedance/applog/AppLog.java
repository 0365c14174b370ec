// Stand-in for the AppLog SDK (com.bytedance.applog, not served by any registry): gives the device a device id and install id, kept in SharedPreferences, and reports them to the observers on the main looper.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {

    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static volatile String did;
    private static volatile String iid;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        SharedPreferences prefs = context.getSharedPreferences("applog_stand_in_" + config.appId, Context.MODE_PRIVATE);
        did = idFor(prefs, "did");
        iid = idFor(prefs, "iid");
        if (config.logger != null) {
            config.logger.log("AppLog init channel=" + config.channel + " did=" + did + " iid=" + iid, null);
        }
        for (IDataObserver observer : observers) {
            notifyLoaded(observer);
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
        if (did != null) {
            notifyLoaded(observer);
        }
    }

    private static void notifyLoaded(IDataObserver observer) {
        String loadedDid = did;
        String loadedIid = iid;
        new Handler(Looper.getMainLooper()).post(() -> observer.onIdLoaded(loadedDid, loadedIid, ""));
    }

    /** A stored id, or a new random 16-digit one that is stored. */
    private static String idFor(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            long n = 1_000_000_000_000_000L + Math.floorMod(new SecureRandom().nextLong(), 8_000_000_000_000_000L);
            id = Long.toString(n);
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
