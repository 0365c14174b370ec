package app.util.storage;

import com.android.base.application.BaseApp;

import java.io.File;

/** The app's storage folders: the app-specific external ones when mounted, else the internal ones. */
public class StorageUtil {

    public static File getStorageDir() {
        File dir = BaseApp.instance().getExternalFilesDir(null);
        return dir != null ? dir : BaseApp.instance().getFilesDir();
    }

    public static File getCacheDir() {
        File dir = BaseApp.instance().getExternalCacheDir();
        return dir != null ? dir : BaseApp.instance().getCacheDir();
    }
}
