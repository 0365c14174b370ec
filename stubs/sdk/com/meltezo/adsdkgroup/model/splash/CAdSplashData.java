// Stand-in for the ad aggregation SDK's splash ad (not served by any registry): a plain view in the given container that times out after SHOW_MILLIS; a tap counts as a click, its close control as a skip.
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.AdSdkCore;
import com.meltezo.adsdkgroup.model.CAdData;

import adsdk.listener.SplashAdListener;

public class CAdSplashData<T> extends CAdData<T> {

    public static final long SHOW_MILLIS = 3000L;

    private SplashAdListener splashAdListener;
    private boolean ended;

    public CAdSplashData(T adEntity, View adView, int adType, String title) {
        super(adEntity, adView, adType, 3, 0, title);
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public void renderSplash(Activity activity, ViewGroup parent) {
        ViewGroup container = parent != null ? parent
                : activity != null ? activity.findViewById(android.R.id.content) : null;
        if (container == null || adView == null) {
            AdSdkCore.post(() -> {
                if (splashAdListener != null) splashAdListener.onError("no container");
            }, 0);
            return;
        }
        attach(container);
        AdSdkCore.post(() -> {
            if (!ended && splashAdListener != null) splashAdListener.onAdShow();
        }, 0);
        AdSdkCore.post(() -> {
            if (end() && splashAdListener != null) splashAdListener.onAdTimeOver();
        }, SHOW_MILLIS);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (end() && splashAdListener != null) splashAdListener.onAdClicked();
    }

    @Override
    protected void onViewClose() {
        if (end() && splashAdListener != null) splashAdListener.onAdSkip();
    }

    /** Ends the splash once; later ends (time over after a skip) report nothing. */
    private boolean end() {
        if (ended) {
            return false;
        }
        ended = true;
        detach();
        return true;
    }
}
