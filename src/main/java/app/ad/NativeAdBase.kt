package app.ad

import android.app.Activity
import android.view.ViewGroup
import app.ads.render.AdRenderer
import com.meltezo.adsdkgroup.model.CAdData

/**
 * Native (self-rendered) ads: rendering an ad shows it in the given root.
 */
abstract class NativeAdBase : AdRenderer() {

    abstract fun showAd(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup?)

    /**
     * The container passed to render becomes showAd's root; any argument may be null.
     */
    override fun render(data: CAdData<*>?, activity: Activity?, container: ViewGroup?) {
        showAd(data, activity, container)
    }
}
