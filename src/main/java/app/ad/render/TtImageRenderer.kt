/*
 * TT image renderer: it makes bindAd show the image view, then shows the ad_icon view with the
 * ad's logo bitmap when one exists; without a logo, the view keeps the state bindAd left it in.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.ads.sdk.Callback
import app.log.Logger
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

/**
 * TT 图片类渲染器：直接展示静态图
 */
internal class TtImageRenderer : AdRenderer() {

    override fun isImageVisible(): Boolean = true

    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        Logger.log("TTImg")
        val logo = vRoot.findViewById<ImageView>(R.id.ad_icon)

        if (data?.adLogo != null) {
            ViewUtils.show(logo)
            // With the ad_icon id missing, logo is null and this call fails.
            logo.setImageBitmap(data?.adLogo)
        }
    }


}
