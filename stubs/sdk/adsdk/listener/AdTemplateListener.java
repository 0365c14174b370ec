// Stand-in for the ad aggregation SDK's template ad listener (not served by any registry).
package adsdk.listener;

public interface AdTemplateListener {

    void onAdFail(String msg);

    void onRenderFail();

    void onAdClick();

    void onAdShow();

    void onADClosed();

    void onRenderSuccess();
}
