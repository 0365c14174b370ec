/*
 * Turns a loaded ad into on-screen views: it checks its inputs, normalizes the ad type to four
 * digits, shows the root, then picks one renderer from material type and ad type. The chosen
 * renderer gets the render callback as its badge-click listener and calls notifyShow when its
 * image load completes.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import app.ad.NativeAdBase
import app.log.Logger
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

class NativeAdPresenter : NativeAdBase() {

    /**
     * Held across calls to showAd; only the type branches below assign it.
     */
    private var renderer: AdRenderer? = null

    companion object {
        const val TAG = "【NativeTypeAd】=="
    }


    override fun showAd(data: CAdData<*>?, activity: Activity?, vRoot: ViewGroup?) {
        // Missing data, activity or root, or a destroyed activity, returns before anything is
        // shown.
        if (data == null || activity == null || activity.isDestroyed || vRoot == null) {
            return
        }

        var adType = data.adType
        val materialType = data.materialType
        adType = AdTypeNormalizer.truncateToFourDigits(adType)

//        显示视图
        ViewUtils.show(vRoot)

        Logger.logWithTag(TAG,"类型materialType=="+materialType+"   adType="+adType+"==广告id==")

        // 按素材类型与广告类型选择渲染器
        if (materialType == 10001) {
            // Material type 10001 selects the video-style renderers; any other material type
            // selects the image and text ones.
            when (adType) {
                1021 -> renderer = DrawAdRenderer()
                1002 -> renderer = TtVideoRenderer()
                1011 -> renderer = GdtVideoRenderer()
            }
        } else {
            when (adType) {
                1021 -> renderer = TextCtaRenderer()
                1002 -> renderer = TtImageRenderer()
                1011 -> renderer = GdtImageRenderer()
            }
        }

        renderer?.apply {
            setListener(getRenderCallback())
            // The trailing lambda is the Callback that bindAd invokes after the single-bitmap
            // load.
            render(data, activity, vRoot) {
                notifyShow()
            }

        }
    }
}
