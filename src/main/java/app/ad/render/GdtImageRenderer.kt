/*
 * GDT image renderer: it makes bindAd show the image view, then, for GDT native data with a
 * non-null ad entity, binds that entity to the gdt_ad_container view.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import app.R
import app.ads.sdk.Callback
import app.log.Logger
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.qq.e.ads.nativ.widget.NativeAdContainer

/**
 * GDT 图片类渲染器
 */
internal class GdtImageRenderer : AdRenderer() {

    /**
     * Without this override bindAd would hide the image view.
     */
    override fun isImageVisible(): Boolean = true

    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        // Any other data type, or null, leaves only the base binding.
        if (data is CAdDataGdtNative) {
            Logger.log("GDTImg")
            val ad = data.adEntity
            if (ad != null) {
                val adContainer = vRoot.findViewById<NativeAdContainer>(R.id.gdt_ad_container)

                ad.bindAdToView(activity, adContainer, null, null, null)
            }
        }
    }
}
