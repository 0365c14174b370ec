/*
 * Loads an image ad into a parent view supplied by the caller and keeps the loaded ad so that the
 * host can later resume or destroy it. A caller builds it with create, sets optional callbacks,
 * then calls loadImageAd. resumeAd and destroyAd act only after a load has stored an ad with a
 * non-null adEntity. A failure, including a null ad, hides the parent view before the fail
 * callback runs.
 */
package ad.display

import android.app.Activity
import android.view.ViewGroup
import app.ads.sdk.AdSdkManager
import app.env.ChannelChecker
import app.util.ViewUtils
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import app.callback.BackCall
import adsdk.listener.AdDislikeListener
import adsdk.listener.AdLoadCallback
import app.log.Logger
import java.lang.ref.WeakReference

class StaticImageAd {

    private var activity: Activity? = null

    private var adPage: String? = null

    private var position: Int = 0

    private var parentView: ViewGroup? = null

    private var posId: Int = 0

    private var adWidth: Int = 0

    private var adHeight: Int = 0

    private var adData: CAdData<*>? = null

    private var failCallback: BackCall<String>? = null

    private var loadCallback: BackCall<CAdData<*>>? = null

    private var dislikeListener: AdDislikeListener? = null

    /**
     * When allowDislike is false, a loaded ad is stored and passed to the load callback but is not
     * rendered here. Nothing loads while the activity is null.
     */
    fun loadImageAd(allowDislike: Boolean): StaticImageAd {
        if (ChannelChecker.isTargetChannel) {
            return this
        }

        if (!AdSdkManager.initialized) {
            return this
        }

        Logger.log("静态图广告宽高==${adWidth}==${adHeight}")
        if (activity != null) {
            SdkAdLoader.loadImgAd(activity, BaseAdRequestConfig.Builder()
                    .setRequestPosId(posId)
                    .setGoldPostion(false)
                    .setAdPage(adPage)
                    .setAdWidth(adWidth)
                    .setAdHeight(adHeight)
                    .setPosition(position)
                    .setParentView(parentView)
                    .build(), object : AdLoadCallback<CAdData<*>> {
                override fun onAdLoad(cAdData: CAdData<*>?) {
                    // A null ad goes through onAdFail, so the parent view is hidden and
                    // failCallback runs. adData is then set to null.
                    if (cAdData != null) {
                        loadCallback?.back(cAdData)
                    } else {
                        // No ad is a failed load.
                        onAdFail("广告为空")
                    }
                    adData = cAdData

                    // Rendering happens only in this branch. For example, an ad whose adType is
                    // 1017 is stored and reported to the load callback but is neither given a
                    // dislike listener nor rendered here.
                    if (cAdData != null && cAdData.adType != 1017 && allowDislike) {
                        cAdData.setDislikeListener(object : AdDislikeListener {
                            override fun onSelected(position: Int, msg: String) {
                                // Choosing a dislike reason hides the ad's container before the
                                // host's listener is told.
                                ViewUtils.hide(parentView)
                                dislikeListener?.onSelected(position, msg)
                            }

                            override fun onCancel() {
                            }
                        })
                        // The render loader is chosen by the ad's renderType, and if none exists
                        // for that type the ad is not rendered.
                        AdSdkManager.getLoader(cAdData.renderType)?.render(cAdData, activity, parentView)
                    }
                }

                override fun onAdFail(msg: String) {
                    Logger.log("静态图失败了==$msg")
                    ViewUtils.hide(parentView)
                    failCallback?.back(msg)
                }

            })
        }
        return this
    }

    fun destroyAd() {
        // Does nothing unless a stored ad has a non-null adEntity. adData keeps its reference
        // after destroy.
        adData?.takeIf { it.adEntity != null }?.run {
            renderType
            destroy()
        }
    }

    fun resumeAd() {
        adData?.takeIf { it.adEntity != null }?.run {
            resume()
        }
    }

    fun setFailCallback(failCallback: BackCall<String>?): StaticImageAd {
        this.failCallback = failCallback
        return this
    }

    fun setLoadCallback(callback: BackCall<CAdData<*>>?): StaticImageAd {
        this.loadCallback = callback
        return this
    }

    companion object {
        fun create(activity: Activity, adPage: String?, position: Int, parentView: ViewGroup?, posId: Int, adW: Int, adH: Int): StaticImageAd {
            val ad = StaticImageAd()
            ad.apply {
                this.activity = WeakReference(activity).get()
                this.adPage = adPage
                this.position = position
                this.parentView = parentView
                this.posId = posId
                this.adWidth = adW
                this.adHeight = adH
            }
            return ad
        }
    }
}
