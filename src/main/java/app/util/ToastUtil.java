package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.android.base.application.BaseApp;

/** Short toasts of a text or a custom view, shown on the main thread. */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        runOnMain(() -> display(Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT)));
    }

    public static void show(View view) {
        runOnMain(() -> {
            Toast toast = new Toast(BaseApp.instance());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            display(toast);
        });
    }

    public static void showToast(CharSequence text) { show(text); }

    public static void showError(CharSequence text) { show(text); }

    public static void showMessage(CharSequence text) { show(text); }

    public static void showRes(int resId) {
        show(BaseApp.instance().getString(resId));
    }

    private static void display(Toast toast) {
        ToastHandlerHook.hook(toast);
        toast.show();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
