/*
 * Text-link renderer: it keeps the image visible, re-shows the CTA view that bindAd hid, and sets
 * the source icon at its left.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import app.R
import app.ads.sdk.Callback
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

/**
 * 文本链类渲染器：展示文字和 CTA 按钮
 */
internal class TextCtaRenderer : AdRenderer() {

    override fun isImageVisible(): Boolean = true

    override fun renderContent(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup, callback: Callback?) {
        ViewUtils.show(ctaView)
        // Drawables are given as left, top, right, bottom; only the left one is set.
        ctaView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ad_sdk_ic_source_des, 0, 0, 0)
    }
}
