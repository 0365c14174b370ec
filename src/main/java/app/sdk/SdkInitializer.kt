package app.sdk

import android.content.Context
import app.ads.sdk.AdSdkManager

/** 启动广告中台 SDK；审核渠道只启动短剧 SDK（见 AdSdkManager.initAds） */
object SdkInitializer {
    fun init(context: Context, allow: Boolean) {
        AdSdkManager.initAds()
    }
}
