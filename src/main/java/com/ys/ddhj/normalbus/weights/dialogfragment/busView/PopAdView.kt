/*
 * Shows a static-image ad inside a popup at full screen width and ties the ad's resume and destroy
 * to a Lifecycle. createView finds the ad container in the inflated popup, and loadAd uses that
 * container, so loadAd does nothing until createView has run. loadAd clears the container,
 * inflates a sized layout and starts the ad. On success it renders through a loader chosen by the
 * ad's render type. On failure, or when a type-3 ad is disliked or closed, it hides the container.
 * The stored ad is resumed on ON_RESUME and destroyed on ON_DESTROY.
 */
package com.ys.ddhj.normalbus.weights.dialogfragment.busView

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ys.ddhj.R
import app.util.ViewUtils
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.ads.sdk.AdSdkManager
import ad.display.StaticImageAd
import app.popup.style.BasePopStyle
import app.env.AdSlotIds
import adsdk.listener.AdDislikeListener
import adsdk.listener.AdTemplateListener
import app.log.Logger

class PopAdView(component: PopupAnimator, val lifecycle: Lifecycle?) : BasePopStyle(component), LifecycleObserver {
    var adContainer: ViewGroup? = null
    var ad: StaticImageAd? = null
    var adLayout: ViewGroup? = null

    var screenWidth: Int = ViewUtils.getScreenWidthDp(ViewUtils.getContext())
    /**
     * Height keeps a 16:11 ratio in dp, truncated; for example, a 360 dp width gives 3960 / 16 =
     * 247 dp.
     */
    var popHeight: Int = screenWidth * 11 / 16
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, popupView: PopupView?): View {
        val view = super.createView(inflater, container, popupView)
        adContainer = ViewUtils.findView(view, R.id.adContainer)

        Logger.d("广告==23","view是否是空${adContainer!=null}")
        return view
    }

    init {
        // Registration happens at construction, so a null lifecycle throws here rather than later.
        lifecycle!!.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        ad?.destroyAd()
    }

    fun isStarted(): Boolean {
        // Resume is only passed on once the owner has reached STARTED; a null lifecycle counts as
        // not started.
        return lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Logger.d("广告弹窗=resume")
        if (isStarted()) {
            ad?.resumeAd()
        }
    }

    override val contentView: View?
        get() = null

    fun loadAd(activity: Activity?, adPageName: String?) {
        Logger.d("广告==s","view是否是空${adContainer!=null}")
        // With no container found, the whole load is skipped and no ad object is created.
        adContainer?.run {
            // Clearing first keeps repeated loads from stacking one ad layout on top of another.
            removeAllViews()
            adLayout = ViewUtils.inflate(R.layout.ad_native_image, adContainer) as ViewGroup
            adLayout?.layoutParams?.run {
                // The sizes are held in dp and converted to px only for layout params.
                width = ViewUtils.dpToPx(screenWidth)
                height = ViewUtils.dpToPx(popHeight)
            }
            adLayout?.requestLayout()
            val adview = ViewUtils.inflate(R.layout.ad_static_img_view, adLayout) as ViewGroup
            //静态图广告
            StaticImageAd.create(activity!!, adPageName, 0, adLayout, AdSlotIds.popupImageSlot, screenWidth, popHeight).run {
                setLoadCallback {
                    ViewUtils.show(adContainer)
                    Logger.d("【静态图广告】=", "成功")
                    // The container is shown before rendering, so it stays visible even when no
                    // loader matches the render type.
                    val render = AdSdkManager.getLoader(it.renderType)
                    render?.run {
                        setShowCallback {

                        }
                        render(it, activity, adLayout)
                    }
                    // Only render type 3 gets listeners, and both hide the container when the user
                    // dislikes or closes the ad.
                    if (it.renderType == 3) {

                        it.dislikeListener = object : AdDislikeListener {
                            override fun onCancel() {

                            }

                            override fun onSelected(i: Int, s: String) {
                                ViewUtils.hide(adContainer)
                            }
                        }
                        it.templateEventListener = object : AdTemplateListener {
                            override fun onAdFail(err: String) {
                            }

                            override fun onRenderFail() {
                            }

                            override fun onAdClick() {
                            }

                            override fun onAdShow() {
                            }

                            override fun onADClosed() {
                                ViewUtils.hide(adContainer)
                            }

                            override fun onRenderSuccess() {
                            }
                        }
                    }
                }
                setFailCallback {
                    Logger.d("【静态图广告=", "失败了=$it")
                    ViewUtils.hide(adContainer)
                }
                            // Callbacks are set before the load starts so a result is never
                            // missed.
                            loadImageAd(false)
                // Keeping the instance lets the lifecycle callbacks resume and destroy it.
                ad = this
            }
        }
    }
}
