/*
 * Answers every AdPolicy switch from the build channel reported by ChannelChecker, plus
 * AppInfoData.isLocked and BusConfData.isTick where they matter. Target channels come out free,
 * ad-free, without WeChat login and with a disabled Config, while the test, offline, video and
 * lite flags are fixed constants.
 */
package app.ads.policy

import app.config.AppInfoData
import app.config.BusConfData
import app.env.ChannelChecker

class DefaultAdPolicy : AdPolicy {

    /**
     * Yingyongbao shows ads regardless of lock state; Oppo shows them only while
     * AppInfoData.isLocked is true.
     */
    override fun shouldShowAd(): Boolean {
        return (ChannelChecker.isOppo && AppInfoData.isLocked) || ChannelChecker.isYingyongbao
    }

    // Review (target) channels enter as visitors; every other channel signs in with WeChat.
    override fun isWeChatLoginEnabled(): Boolean = !ChannelChecker.isTargetChannel

    override fun isNotRestricted(): Boolean {
        return !ChannelChecker.isExcluded
    }

    override fun isTestMode(): Boolean {
        return false
    }

    override fun isOffline(): Boolean = false

    override fun isFree(): Boolean = ChannelChecker.isTargetChannel

    override fun getStatusCode(): Int {
        // Vivo, Oppo and Xiaomi give 1; every other channel gives 0.
        return if (ChannelChecker.isVivoOrOppo || ChannelChecker.isXiaomi) 1 else 0
    }

    /**
     * Both branches need a non-target channel and no lock; ad channels additionally need
     * BusConfData.isTick.
     */
    override fun shouldLoadCache(): Boolean {
        return if (!ChannelChecker.isAnyAdChannel) {
            !ChannelChecker.isTargetChannel && !AppInfoData.isLocked
        } else {
            !ChannelChecker.isTargetChannel && BusConfData.isTick && !AppInfoData.isLocked
        }
    }

    override fun isVideoMode(): Boolean = false

    override fun isLiteMode(): Boolean = false

    override val unlockFree: Boolean get() = isFree()

    override val adFree: Boolean get() = ChannelChecker.isTargetChannel

    override fun isAgreementChecked(): Boolean = false

    override fun isPrimaryStyle(): Boolean = true

    /**
     * Allows one permission request a day under the interface's rule that only values of 0 or less
     * lift the limit.
     */
    override val permissionLimit: Int get() = 1

    override fun currentConfig(): AdPolicy.Config = AdPolicy.Config(!ChannelChecker.isTargetChannel)
}
