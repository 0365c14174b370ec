/*
 * Maps splash ad events onto the owning SplashAd's AdCallbackBase: a click signals onStart, while
 * skip, time-over and error all signal onFinish.
 */
package ad.display

import adsdk.listener.SplashAdListener

internal class SplashEventListener(private val ad: SplashAd) : SplashAdListener {

    override fun onAdClicked() {
        ad.eventListener?.onStart()
    }

    override fun onAdShow() {

    }

    override fun onAdSkip() {
        ad.eventListener?.onFinish()
    }

    override fun onAdTimeOver() {
        ad.eventListener?.onFinish()
    }

    override fun onError(s: String) {
        ad.eventListener?.onFinish()
    }

}
