// Stand-in for the ad aggregation SDK's ad event listener (not served by any registry); every event has an empty default.
package adsdk.listener;

import android.view.View;

public interface AdEventListener {

    default void onAdComplete() {
    }

    default void onADStatusChanged() {
    }

    default void onAdClick(View clickArea) {
    }

    default void onAdClose() {
    }

    default void onAdShow() {
    }

    default void onAdSkip() {
    }

    default void onRenderFail() {
    }

    default void onRenderSuccess() {
    }
}
