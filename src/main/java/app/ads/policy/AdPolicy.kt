/*
 * Declares the channel-dependent switches the app reads for ads, login, rewards, display modes,
 * agreement state and permission prompts; DefaultAdPolicy implements them.
 */
package app.ads.policy

interface AdPolicy {
    fun shouldShowAd(): Boolean
    fun isWeChatLoginEnabled(): Boolean
    fun isNotRestricted(): Boolean
    fun isTestMode(): Boolean
    fun isOffline(): Boolean
    fun getStatusCode(): Int
    // 审核渠道：不弹奖励，直接发放
    fun isFree(): Boolean
    fun shouldLoadCache(): Boolean

    // 自建视频流模式 / 精简模式（只有短剧和我的）
    fun isVideoMode(): Boolean
    fun isLiteMode(): Boolean

    val unlockFree: Boolean
    val adFree: Boolean

    fun isAgreementChecked(): Boolean
    fun isPrimaryStyle(): Boolean

    // 每天申请权限的次数，不大于0时不限制
    val permissionLimit: Int

    fun currentConfig(): Config
    /**
     * config calls currentConfig on every read, so each access builds a fresh Config.
     */
    val config: Config get() = currentConfig()

    class Config(val isEnabled: Boolean) {
        fun isRestricted(): Boolean = !isEnabled
    }
}
