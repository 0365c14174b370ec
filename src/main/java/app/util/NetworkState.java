package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.base.application.BaseApp;

public class NetworkState {
    public NetworkInfo networkInfo;

    public static NetworkState of(Context context) {
        NetworkState state = new NetworkState();
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The snapshot is taken once; isConnected and the other checks do not refresh it.
        state.networkInfo = manager.getActiveNetworkInfo();
        return state;
    }

    // 获取联网方式
    /**
     * network type 2g, 3g,4g, wifi
     */
    public String getNetworkType() {
        // Unlike the other methods, this queries the current network again instead of using the
        // stored snapshot.
        ConnectivityManager manager = (ConnectivityManager) BaseApp.instance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "";
        }
        try {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // A null subtype name throws here, and the catch turns that into "".
            String subTypeName = networkInfo.getSubtypeName().toLowerCase();
            int networkType = networkInfo.getSubtype();
            if (TextUtils.isEmpty(subTypeName)) {
                return "";
            }
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
                // Unlisted subtypes, including anything newer than LTE, return "".
                default:
                    break;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }
    public boolean isUnavailable() {
        return networkInfo == null || !networkInfo.isAvailable();
    }
    public boolean isWifi() {
        // The type is only read when a network is connected, so the null snapshot is never
        // dereferenced.
        return isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
