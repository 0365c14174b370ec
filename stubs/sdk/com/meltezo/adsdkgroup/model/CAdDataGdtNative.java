// Stand-in for the ad aggregation SDK's GDT native ad (not served by any registry); the stand-in loader never hands one out.
package com.meltezo.adsdkgroup.model;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class CAdDataGdtNative extends CAdData<NativeUnifiedADData> {

    public CAdDataGdtNative(NativeUnifiedADData adEntity, View adView, int adType, int renderType, int materialType, String title) {
        super(adEntity, adView, adType, renderType, materialType, title);
    }
}
