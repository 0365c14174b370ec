package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHandlerHook extends Handler {
    public Handler wrapped;

    public ToastHandlerHook(Handler wrapped) {
        this.wrapped = wrapped;
    }

    public static boolean reflectionReady;
    public static Field toastTnField;
    public static Field toastHandlerField;

    // 兼容 25, 24, 19 机型
    public static void hook(Toast toast) {
        // Only API 19, 24 and 25 are patched; on other versions the toast is left as it is.
        if (!isSupportedSdk()) {
            return;
        }
        try {
            // The reflected fields are looked up once and reused; this flag is not synchronized,
            // so a race only repeats the same lookup.
            if (!reflectionReady) {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
                reflectionReady = true;
            }
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            // Replaces the toast's internal handler so exceptions thrown while it handles messages
            // are printed instead of crashing.
            toastHandlerField.set(tn, new ToastHandlerHook(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupportedSdk() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == Build.VERSION_CODES.N_MR1
            || sdk == Build.VERSION_CODES.N
            || sdk == Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Exceptions thrown while dispatching, including posted callbacks, are caught as well.
        try {
            super.dispatchMessage(msg);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (wrapped != null) {
            try {
                wrapped.handleMessage(msg);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
