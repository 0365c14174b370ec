package app.ads.policy

interface AdPolicy {
    fun shouldShowAd(): Boolean
    fun isNotRestricted(): Boolean
    fun isTestMode(): Boolean
    fun isOffline(): Boolean
    fun getStatusCode(): Int
    /**
     * Every method is read through AdPolicyHolder, so the active policy decides channel behaviour.
     */
    fun shouldLoadCache(): Boolean
}
