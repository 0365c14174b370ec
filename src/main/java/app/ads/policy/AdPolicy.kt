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
    /**
     * Every method is read through AdPolicyHolder, so the active policy decides channel behaviour.
     */
    fun shouldLoadCache(): Boolean
}
