// Stand-in for the ad aggregation SDK's splash ad listener (not served by any registry).
package adsdk.listener;

public interface SplashAdListener {

    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();

    void onError(String msg);
}
