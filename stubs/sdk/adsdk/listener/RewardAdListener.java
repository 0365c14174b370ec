// Stand-in for the ad aggregation SDK's reward video listener (not served by any registry).
package adsdk.listener;

import android.view.View;

public interface RewardAdListener {

    void onReward();

    void onDownloadFinished();

    void onInstalled();

    void onAdShow();

    void onVideoComplete();

    void onDownloadFail();

    void onDownloadStart();

    void onDownloadProgress(long total, long rate);

    void onAdClose();

    void onAdClick(View clickArea);
}
