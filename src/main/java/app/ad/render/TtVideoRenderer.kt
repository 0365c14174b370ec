/*
 * TT video renderer: for TT native data with an ad entity, it takes the SDK's ready-made video
 * view and adds it to a container from the layout, filling it and centered. The container is
 * rl_tt_video, or ad_container when that id is absent, and it is shown first because bindAd's
 * hideAll hid it. Afterwards it shows the ad logo when the data carries one, whatever the data
 * type.
 */
package app.ad.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.R
import app.ads.sdk.Callback
import app.log.Logger
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative

/**
 * TT 视频类渲染器：直接展示视频
 */
internal class TtVideoRenderer : AdRenderer() {

    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        if (data is CAdDataTTAdNative){
            val adEntity = data.adEntity

            if (adEntity != null) {
                Logger.log("TTVideo")
                // The SDK supplies this view already built; the renderer only places it.
                val videoView: View = adEntity.adView

                // 优先使用 TT 视频容器，找不到时退回通用广告容器
                var adContainerTtVideo: RelativeLayout? = vRoot.findViewById(R.id.rl_tt_video)
                if (adContainerTtVideo == null) {
                    adContainerTtVideo = vRoot.findViewById(com.ys.ddhj.R.id.ad_container)
                }

                ViewUtils.show(adContainerTtVideo)
                // MATCH_PARENT in both directions plus CENTER_IN_PARENT makes the video view fill
                // the container and stay centered in it.
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                // Throws if neither container id exists in the layout.
                adContainerTtVideo!!.addView(videoView, params)
            }
        }

        // Runs for any data, including non-TT data, so the logo can show even when no video was
        // added.
        val logo = vRoot.findViewById<ImageView>(R.id.ad_icon)
        if (data?.adLogo != null) {
            ViewUtils.show(logo)
            logo.setImageBitmap(data?.adLogo)
        }
    }

}
