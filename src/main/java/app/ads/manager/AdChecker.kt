/*
 * Answers whether BusConfData still reports a remaining ad count above zero, logging that count on
 * each check.
 */
package app.ads.manager

import app.config.BusConfData

class AdChecker {
    companion object {
        fun hasRemainingAdCount(): Boolean {
            val leftAds = BusConfData.leftAds
            timber.log.Timber.d("广告剩余次数==" + leftAds)
            return leftAds > 0
        }

    }
}
