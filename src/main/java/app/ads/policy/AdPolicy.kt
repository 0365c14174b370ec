package app.ads.policy

interface AdPolicy {
    fun shouldShowAd(): Boolean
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
    // 视频模式：首页只有自有短视频和我的
    fun isVideoMode(): Boolean
    // 精简模式：只有短剧首页和我的，不展示宝箱和任务
    fun isLiteMode(): Boolean
}
