// Stand-in for the ad aggregation SDK's TT native ad (not served by any registry); the stand-in loader never hands one out.
package com.meltezo.adsdkgroup.model;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class CAdDataTTAdNative extends CAdData<TTFeedAd> {

    public CAdDataTTAdNative(TTFeedAd adEntity, View adView, int adType, int renderType, int materialType, String title) {
        super(adEntity, adView, adType, renderType, materialType, title);
    }
}
