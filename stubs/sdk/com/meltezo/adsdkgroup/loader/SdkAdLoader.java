// Stand-in for the ad aggregation SDK's loader (not served by any registry): each load hands one plain placeholder ad to the callback on the main looper; a reward video's eCPM is the system property adsdk.ecpm (default 100).
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltezo.adsdkgroup.AdSdkCore;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import adsdk.listener.AdLoadCallback;

public final class SdkAdLoader {

    /** adType of the placeholder ads: no ad network. */
    public static final int PLACEHOLDER_AD_TYPE = 0;

    private SdkAdLoader() {
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdVideoData<?>> callback) {
        AdSdkCore.log("loadVideo " + config);
        double ecpm = Double.parseDouble(System.getProperty("adsdk.ecpm", "100"));
        load(activity, callback, view -> new CAdVideoData<>(view, view, PLACEHOLDER_AD_TYPE, title(config.getAdPage()), ecpm));
    }

    public static void loadInsertAd(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData<?>> callback) {
        AdSdkCore.log("loadInsertAd " + config);
        load(activity, callback, view -> new CAdData<>(view, view, PLACEHOLDER_AD_TYPE, 3, 0, title(config.getAdPage())));
    }

    public static void loadImgAd(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData<?>> callback) {
        AdSdkCore.log("loadImgAd " + config);
        load(activity, callback, view -> new CAdData<>(view, view, PLACEHOLDER_AD_TYPE, 3, 0, title(config.getAdPage())));
    }

    public static void loadSplash(Activity activity, int posId, boolean goldPostion, String adPage, int timeout,
                                  AdLoadCallback<CAdSplashData<?>> callback) {
        AdSdkCore.log("loadSplash posId=" + posId + " page=" + adPage + " timeout=" + timeout);
        load(activity, callback, view -> new CAdSplashData<>(view, view, PLACEHOLDER_AD_TYPE, title(adPage)));
    }

    private interface Factory<A> {
        A create(View view);
    }

    private static <A> void load(Activity activity, AdLoadCallback<A> callback, Factory<A> factory) {
        Context context = activity != null ? activity : AdSdkCore.getInstance().getContext();
        AdSdkCore.post(() -> {
            if (context == null) {
                callback.onAdFail("no context");
            } else {
                callback.onAdLoad(factory.create(placeholder(context)));
            }
        }, 0);
    }

    private static String title(String adPage) {
        return adPage == null || adPage.isEmpty() ? "广告" : "广告 · " + adPage;
    }

    /** A grey panel with the label "广告" and a close control at the top right. */
    private static View placeholder(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTag(CAdData.CLOSE_TAG);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
