/*
 * Base class for ad renderers. A subclass implements render and calls notifyShow or notifyClick,
 * which forward to optional callbacks and do nothing when those are unset. The setters return the
 * renderer for chaining, and setRenderCallback calls onRendered after it stores the callback.
 */
package app.ads.render

import android.app.Activity
import android.view.ViewGroup
import app.ads.sdk.Callback
import com.meltezo.adsdkgroup.model.CAdData

abstract class AdRenderer() {

    private var showCallback: Callback? = null
    private var clickCallback: Callback? = null
    private var renderCallback: Callback? = null

    fun getRenderCallback(): Callback? {
        return renderCallback
    }

    fun onRendered() {

    }

    fun notifyShow() {
        showCallback?.call()
    }

    fun notifyClick() {
        clickCallback?.call()
    }

    fun setRenderCallback(c: Callback?) = this.apply {
        this.renderCallback = c
        this.onRendered()
    }

    fun setShowCallback(callback: Callback?) = this.apply {
        this.showCallback = callback
    }

    abstract fun render(data: CAdData<*>?, activity: Activity?, container: ViewGroup?)
}
