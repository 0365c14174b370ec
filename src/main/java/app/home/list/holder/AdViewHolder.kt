/*
 * Shows a static-image ad inside a list row. The ad request is sized from the screen width, its
 * load callback picks a renderer by render type, and the ad is drawn into the row's ad container.
 * That container is made visible only after a successful load. A load failure, a close event or a
 * dislike selection hides it again.
 */
package app.home.list.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.display.StaticImageAd
import adsdk.listener.AdDislikeListener
import adsdk.listener.AdTemplateListener
import app.ads.sdk.AdSdkManager
import app.env.AdSlotIds
import app.ui.binding.NestedContainerBinding
import app.util.ViewUtils

class AdViewHolder(private val binding: NestedContainerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * 静态图广告.
     */
    fun showImageAd() {
        val context = binding.root.context
        // The row's context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        val width = ViewUtils.screenWidth() - ViewUtils.dpToPx(10f)
        // The height is 0.6875 of the width, an 11:16 ratio. For example, a width of 1050 px gives
        // 721.875, which toInt truncates to 721 before the pixel-to-dp conversion.
        val height = 0.6875f * width
        // get ads.
        val adData = StaticImageAd
            .create(
                activity,
                "首页静态图广告",
                0,
                binding.nativeContainer.adContainer,
                AdSlotIds.homeImageSlot,
                ViewUtils.pxToDp(width),
                ViewUtils.pxToDp(height.toInt())
            ).apply {
                setLoadCallback { data ->
                    // get the renderer.
                    val renderer = AdSdkManager.getLoader(data.renderType)
                    renderer?.setRenderCallback {
                        // close ad.
                        hideAdContainer()
                    }
                    // render ad view.
                    renderer?.run {
                        render(data, activity, binding.nativeContainer.adContainer)
                    }
                    // show container.
                    ViewUtils.show(binding.rlRootAdContainer)

                    // Only render type 3 gets a dislike listener and a template listener. Of their
                    // callbacks, only a selected dislike reason and onADClosed hide the container,
                    // and the rest do nothing.
                    if (data.renderType == 3) {
                        data.setDislikeListener(object : AdDislikeListener {
                            override fun onCancel() {
                            }

                            override fun onSelected(
                                code: Int,
                                msg: String
                            ) {
                                hideAdContainer()
                            }
                        })
                        data.setTemplateEventListener(object : AdTemplateListener {
                            override fun onRenderFail() {
                            }

                            override fun onAdShow() {
                            }

                            override fun onAdClick() {
                            }

                            override fun onRenderSuccess() {
                            }

                            override fun onADClosed() {
                                hideAdContainer()
                            }

                            override fun onAdFail(argString: String?) {
                            }
                        })
                    }
                }
                setFailCallback {
                    // close ad.
                    hideAdContainer()
                }
            }
        // load ad.
        adData.loadImageAd(false)
    }

    /**
     * Hide ad container.
     */
    fun hideAdContainer() {
        // The container becomes visible again only when a later load callback runs.
        ViewUtils.hide(binding.rlRootAdContainer)
    }

    companion object Factory {

        fun create(parent: ViewGroup): AdViewHolder {
            val binding = NestedContainerBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return AdViewHolder(binding)
        }
    }
}
