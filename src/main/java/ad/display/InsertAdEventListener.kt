/*
 * Relays only the close event of an interstitial ad to the owning InsertAd's closeCallback,
 * passing true, and ignores every other ad event.
 */
package ad.display

import android.view.View
import adsdk.listener.AdEventListener

class InsertAdEventListener(private val ad: InsertAd) : AdEventListener {

    override fun onAdComplete() {

    }

    override fun onADStatusChanged() {

    }

    override fun onAdClick(view: View?) {

    }

    override fun onAdClose() {
        ad.closeCallback?.back(true)
    }

    override fun onAdShow() {

    }

    override fun onAdSkip() {

    }

    override fun onRenderFail() {

    }

}
