/*
 * Loads a splash ad through SdkAdLoader and renders it into a parent view of an activity that is
 * held only by weak reference. A caller builds it with create, sets optional fail and load
 * callbacks, then calls loadSplashAd. The AdCallbackBase passed to create receives start and
 * finish signals through SplashEventListener. clearActivity drops the activity, so an ad that
 * arrives later is not rendered.
 */
package ad.display

import android.app.Activity
import android.view.ViewGroup
import app.env.ChannelChecker
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import app.callback.BackCall
import app.ads.callback.AdCallbackBase
import adsdk.listener.AdLoadCallback
import java.lang.ref.WeakReference

class SplashAd {

    private var adPage: String? = null

    private var posId: Int = 0

    private var activityRef: WeakReference<Activity>? = null

    private var timeout: Int = 0

    private var parentView: ViewGroup? = null

    private var failCallback: BackCall<String>? = null

    private var loadCallback: BackCall<CAdSplashData<*>>? = null

    internal var eventListener: AdCallbackBase? = null

    private var splashData: CAdSplashData<*>? = null


    fun setFailCallback(callback: BackCall<String>?): SplashAd {
        this.failCallback = callback
        return this
    }

    /**
     * When the channel check is true, it signals onFinish at once and loads nothing, so the caller
     * proceeds as if the splash had ended. It needs create to have set activityRef, because that
     * field is dereferenced with !!.
     */
    fun loadSplashAd(): SplashAd {
        if (ChannelChecker.isTargetChannel) {
            eventListener?.onFinish()
            return this
        }
        if (activityRef!!.get() == null) {
            return this
        }
        SdkAdLoader.loadSplash(activityRef!!.get(), posId, false, adPage, timeout, object : AdLoadCallback<CAdSplashData<*>> {
            override fun onAdLoad(data: CAdSplashData<*>) {
                splashData = data
                loadCallback?.back(data)
                data.setSplashAdListener(SplashEventListener(this@SplashAd))
                // The activity may be gone by the time the ad arrives, for example after
                // clearActivity, and rendering is then skipped without any callback.
                activityRef!!.takeIf { it.get() != null }?.let {
                    data.renderSplash(it.get(), parentView)
                }
            }

            override fun onAdFail(msg: String) {
                failCallback?.back(msg)
            }
        })

        return this
    }

    fun setLoadCallback(callback: BackCall<CAdSplashData<*>>?): SplashAd {
        this.loadCallback = callback
        return this
    }

    fun clearActivity() {
        activityRef?.clear()
    }

    companion object {
        fun create(
            activity: Activity,
            adPage: String?,
            timeout: Int,
            parentView: ViewGroup?,
            posId: Int,
            listener: AdCallbackBase?
        ): SplashAd {
            return SplashAd().apply {
                activityRef = WeakReference(activity)
                this.adPage = adPage
                this.timeout = timeout
                this.parentView = parentView
                this.posId = posId
                eventListener = listener
            }
        }
    }


}
