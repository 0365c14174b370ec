/*
 * Draw feed renderer: after the base binding, it sets up the media container and CTA view found by
 * bindAd, puts the source icon on the CTA, and lets the ad data render itself into the container.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import app.R
import app.ads.sdk.Callback
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

/**
 * Draw 信息流渲染器（用于渲染自渲染广告）
 */
internal class DrawAdRenderer : AdRenderer() {

    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        // Both views were hidden by bindAd's hideAll and are null if the layout lacks their ids.
        ViewUtils.setupLook(mediaContainer, ctaView)
        ctaView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ad_sdk_ic_source_des, 0, 0, 0)

        //在这里主动渲染
        if (mediaContainer != null) {
            //开始渲染
            data?.renderDraw(mediaContainer)
        }
    }
}
