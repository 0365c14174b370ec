package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.base.application.BaseApp;
import com.ys.ddhj.utils.AppFileProvider;

import app.common.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用包名工具类
 */
public class PackageUtils {
    /**
     * 获取应用包名集合
     *
     * 1.优先使用PackageManager#getInstalledPackages
     * 2.如果为空，则使用PackageManager#queryIntentActivities
     */
    public static List<String> getPackageNames() {
        // The first result is cached for the life of the process, so apps installed later are not
        // seen until cachedPackages is cleared.
        if (cachedPackages != null) {
            return cachedPackages;
        }
        List<String> names = getInstalledPackageNames();
        if (CollectionUtils.isEmpty(names)) {
            // Falls back to launcher activities when the installed-package query returns an empty
            // list.
            names = getLauncherPackageNames();
        }
        if (CollectionUtils.isEmpty(names)) {
            // Never caches or returns null; an empty list is stored so both queries are not run
            // again.
            names = new ArrayList<>();
        }
        cachedPackages = names;
        return names;
    }

    public static List<String> cachedPackages;

    /**
     * 将PackageInfo对象集合转成String对象集合
     */
    public static List<String> getInstalledPackageNames() {
        // The flag is passed straight to getInstalledPackages; only packageName is read
        // from each result.
        List<PackageInfo> pInfoList = BaseApp.instance().getPackageManager().getInstalledPackages(PackageManager.GET_SIGNING_CERTIFICATES);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : pInfoList) {
            packageNames.add(packageInfo.packageName);
        }
        return packageNames;
    }

    public static List<String> getLauncherPackageNames() {
        List<String> packageNames = new ArrayList<>();

        PackageManager packageManager = BaseApp.instance().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < info.size(); i++) {
            ResolveInfo resolveInfo = info.get(i);
            // A package with several launcher activities is added once for each activity, so
            // duplicates are possible.
            String packageName = resolveInfo.activityInfo.packageName;
            packageNames.add(packageName);
        }
        return packageNames;
    }

    /**
     * Returns false instead of throwing when the install screen cannot be started.
     */
    public static boolean installApk(File apk, Context destContext) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From API 24 on, a file Uri cannot be shared with another app, so a content Uri from
            // the FileProvider is passed with read permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the provider class name, so the manifest entry for the provider
                // must declare that same authority.
                data = FileProvider.getUriForFile(destContext, AppFileProvider.class.getName(), apk);
            } else {
                data = Uri.fromFile(apk);
            }
            i.setDataAndType(data, "application/vnd.android.package-archive");
            destContext.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when at least one activity matches the explicit component.
     */
    public static boolean canResolve(ComponentName target) {
        Intent intent = new Intent();
        intent.setComponent(target);
        PackageManager packageManager = com.android.base.application.BaseApp.instance().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    public static boolean isWeChatShareAvailable() {
        ComponentName target = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        return PackageUtils.canResolve(target);
    }
}
