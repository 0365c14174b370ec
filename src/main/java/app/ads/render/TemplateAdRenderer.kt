/*
 * Renders a template ad into a container and forwards the ad's click and show events to the base
 * renderer's callbacks. Every other ad event is ignored.
 */
package app.ads.render

import adsdk.listener.AdEventListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.ViewUtils
import com.meltezo.adsdkgroup.model.CAdData

class TemplateAdRenderer : AdRenderer() {

    override fun render(data: CAdData<*>?, activity: Activity?, container: ViewGroup?) {
        // If the data or activity is null, or the activity is destroyed, nothing is rendered, no
        // listener is attached, and so no show or click callback can fire.
        if (data != null && activity != null && !activity.isDestroyed) {
            ViewUtils.prepareContainer(container)
            data.renderTemplate(container)
            data.setAdEventListener(object : AdEventListener {
                override fun onRenderFail() {
                }

                override fun onAdClick(clickArea: View?) {
                    notifyClick()
                }

                override fun onAdShow() {
                    notifyShow()
                }

                override fun onRenderSuccess() {
                }

                override fun onAdSkip() {
                }

                override fun onADStatusChanged() {
                }

                override fun onAdClose() {
                }
            });
        }
    }
}
