// Stand-in for the ad aggregation SDK's reward video (not served by any registry): showAd covers the activity with a plain view, then reports shown, rewarded (and video complete) and closed, each posted on the main looper.
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.View;

import com.meltezo.adsdkgroup.AdSdkCore;
import com.meltezo.adsdkgroup.model.CAdData;

import adsdk.listener.RewardAdListener;

public class CAdVideoData<T> extends CAdData<T> {

    private final double ecpm;
    private RewardAdListener rewardAdListener;

    public CAdVideoData(T adEntity, View adView, int adType, String title, double ecpm) {
        super(adEntity, adView, adType, 1, 10001, title);
        this.ecpm = ecpm;
    }

    public double getECPM() {
        return ecpm;
    }

    public void setRewardAdListener(RewardAdListener rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            AdSdkCore.log("showAd without an activity");
            return;
        }
        attach(activity.findViewById(android.R.id.content));
        AdSdkCore.post(() -> {
            if (rewardAdListener != null) rewardAdListener.onAdShow();
        }, 0);
        AdSdkCore.post(() -> {
            if (rewardAdListener != null) {
                rewardAdListener.onReward();
                rewardAdListener.onVideoComplete();
            }
        }, 0);
        AdSdkCore.post(this::onViewClose, 0);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (rewardAdListener != null) rewardAdListener.onAdClick(view);
    }

    @Override
    protected void onViewClose() {
        detach();
        if (rewardAdListener != null) rewardAdListener.onAdClose();
    }
}
