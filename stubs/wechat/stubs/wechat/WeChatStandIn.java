// Stand-in for the WeChat app (the sign-in service), where the app runs here (the tests and the start command, under
// Robolectric): installs a package com.tencent.mm that the app's installed check resolves and that carries the
// signature WeChat's OpenSDK checks, and answers the SendAuth.Req that the OpenSDK sends it (an intent to WeChat's entry
// activity) as WeChat does: by starting the app's <package>.wxapi.WXEntryActivity with a SendAuth.Resp.
package stubs.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

public final class WeChatStandIn {
    static final String PACKAGE = "com.tencent.mm";
    static final String ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
    private static int codes;

    private WeChatStandIn() {
    }

    /** WeChat installed on the phone: its package, signed as the OpenSDK expects, with the activities the app looks for. */
    public static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature(signature())};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(PACKAGE, ENTRY));
    }

    /** The certificate that the OpenSDK compares WeChat's signature with. */
    private static String signature() {
        try {
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat's answer to the sign-in request the app has sent it, if one is waiting: the user agrees (an authorisation
     * code comes back) or cancels. Returns the code, or null when the user cancelled.
     */
    public static String answer(Application app, boolean agree) {
        Intent request = shadowOf(app).getNextStartedActivity();
        while (request != null && (request.getComponent() == null || !ENTRY.equals(request.getComponent().getClassName()))) {
            request = shadowOf(app).getNextStartedActivity();
        }
        if (request == null) throw new IllegalStateException("no request was sent to WeChat");
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (agree) {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            // The code is invented here and made unique per call by the counter and the clock, so
            // unlike a code that WeChat issues, WeChat's servers would not exchange it for a
            // token.
            resp.code = "wx-code-" + (++codes) + "-" + System.nanoTime();
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.errStr = "用户取消";
        }
        String caller = request.getStringExtra("_mmessage_appPackage");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + caller;
        Intent answer = new Intent().setClassName(caller, caller + ".wxapi.WXEntryActivity").putExtras(extras)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, PACKAGE))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(entryActivity(caller), answer).setup();
        return resp.code;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> entryActivity(String caller) {
        try {
            return (Class<? extends Activity>) Class.forName(caller + ".wxapi.WXEntryActivity");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
