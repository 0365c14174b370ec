package app.ads.manager

import app.config.BusConfData

class AdChecker {
    companion object {
        /**
         * Returns true only when the configured remaining ad count is above zero.
         */
        fun hasRemainingAdCount(): Boolean {
            val leftAds = BusConfData.getLeftAds()
            r.a.a.a_4.a("广告剩余次数==" + leftAds)
            return leftAds > 0
        }

    }
}
