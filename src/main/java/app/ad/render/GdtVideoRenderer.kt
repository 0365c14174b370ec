/*
 * GDT video renderer, chosen for video material whose ad type is 1011; it looks up the media view
 * and the containers from the layout, and does further work only when the data is GDT native with
 * a non-null ad entity, logging that case.
 */
package app.ad.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.R
import app.ads.sdk.Callback
import app.log.Logger
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.widget.NativeAdContainer

/**
 * GDT 视频类渲染器
 */
internal class GdtVideoRenderer : AdRenderer() {


    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        var mediaView = vRoot.findViewById<MediaView>(R.id.gdt_mediaView)
        var adContainer = vRoot.findViewById<NativeAdContainer>(R.id.gdt_ad_container)
        // This id comes from a different R class than the other lookups here.
        val adContainerGdtVideo = vRoot.findViewById<ViewGroup>(com.ys.ddhj.R.id.ad_container)

        // Null data or any other CAdData subtype skips the block entirely.
        if (data is CAdDataGdtNative) {
            val ad = data.adEntity
            if (ad != null) {

                Logger.log("GDTVideo")

                val clickViews = ArrayList<View>()
                clickViews.add(adContainerGdtVideo)

            }
        }
    }
}
