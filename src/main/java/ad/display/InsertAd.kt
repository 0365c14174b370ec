/*
 * Loads an interstitial ad through SdkAdLoader and renders it full screen over the stored activity
 * once it arrives. A caller builds an instance with create, sets optional fail and load callbacks
 * through the chaining setters, then calls loadInsertAd. The setters must run before the load,
 * because the SDK callback reads those fields when it fires. Close and dislike events come back
 * through InsertAdEventListener and InsertDislikeListener, which read the internal closeCallback
 * and dislikeListener fields.
 */
package ad.display

import android.app.Activity
import app.env.ChannelChecker
import app.util.ViewUtils
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import app.callback.BackCall
import adsdk.listener.AdDislikeListener
import adsdk.listener.AdLoadCallback
import app.ads.sdk.AdSdkManager
import java.lang.ref.WeakReference

class InsertAd {

    private var activity: Activity? = null

    private var posId: Int = 0

    private var adWidthDp: Int = 0

    private var adHeightDp: Int = 0

    private var position: Int = 0

    private var adPage: String? = null

    private var failCallback: BackCall<String>? = null

    private var loadCallback: BackCall<CAdData<*>>? = null

    internal var closeCallback: BackCall<Boolean>? = null

    private var adData: CAdData<*>? = null

    internal var dislikeListener: AdDislikeListener? = null

    /**
     * Returns at once, with no load and no callback, when the channel check is true or the SDK is
     * not initialized. Otherwise it starts an asynchronous load and returns this before the ad
     * arrives.
     */
    fun loadInsertAd(): InsertAd {
        if (ChannelChecker.isTargetChannel) {
            return this
        }
        if (!AdSdkManager.initialized) {
            return this
        }
        // width: screen width minus 60, height at a 2:3 ratio
        val w = ViewUtils.pxToDp(ViewUtils.screenWidth()) - 60
        // Integer arithmetic: a 360 dp screen gives w = 300 and h = 450, while an odd w such as
        // 301 gives h = 451 after truncation.
        val h = w * 3 / 2

        SdkAdLoader.loadInsertAd(activity, BaseAdRequestConfig.Builder()
            .setRequestPosId(posId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setAdWidth(w)
            .setAdHeight(h)
            .setPosition(position)
            .build(), object : AdLoadCallback<CAdData<*>> {
            override fun onAdLoad(data: CAdData<*>) {
                // The load callback sees the ad before the event and dislike listeners are
                // attached and before rendering.
                loadCallback?.back(data)
                adData = data
                data.setAdEventListener(InsertAdEventListener(this@InsertAd))
                data.renderScreen(activity)
                data.setDislikeListener(InsertDislikeListener(this@InsertAd))
            }

            override fun onAdFail(msg: String) {
                failCallback?.back(msg)
            }
        })
        return this
    }

    fun setFailCallback(callback: BackCall<String>?): InsertAd {
        this.failCallback = callback
        return this
    }

    fun setLoadCallback(callback: BackCall<CAdData<*>>?): InsertAd {
        this.loadCallback = callback
        return this
    }

    companion object {
        fun create(
            activity: Activity,
            adPage: String?,
            position: Int,
            posId: Int,
            adWidthDp: Int,
            adHeightDp: Int
        ): InsertAd {
            val insertAd = InsertAd()
            insertAd.apply {
                this.activity = WeakReference(activity).get()
                this.adPage = adPage
                this.position = position
                this.posId = posId
                this.adWidthDp = adWidthDp
                this.adHeightDp = adHeightDp
            }
            return insertAd
        }
    }
}
