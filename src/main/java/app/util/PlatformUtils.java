package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.android.base.application.BaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PlatformUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotificationEnabled() {
        // Versions below 19 have no app-op check, so notifications are assumed to be enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(BaseApp.instance()).areNotificationsEnabled();
        }

        AppOpsManager mAppOps = (AppOpsManager) BaseApp.instance().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = BaseApp.instance().getApplicationInfo();
        String pkg = BaseApp.instance().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        // below API 24 the notification op is checked through hidden AppOpsManager members
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; ignored or errored modes return false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reflection fails, notifications are reported as enabled.
        return true;
    }
}
