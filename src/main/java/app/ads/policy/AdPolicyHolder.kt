package app.ads.policy

class AdPolicyHolder private constructor() {

    /**
     * Starts with a default policy, so getPolicy only builds one if the field has been set to
     * null.
     */
    private var policy: AdPolicy? = DefaultAdPolicy()

    // Falls back to a new default policy when none is set
    fun getPolicy(): AdPolicy {
        if (policy == null) {
            policy = DefaultAdPolicy()
        }
        // Safe to assert because the check above assigns a policy whenever the field is null.
        return policy!!
    }

    companion object {
        val holder: AdPolicyHolder
            get() = Singleton.holder
    }

    /**
     * The nested object defers creating the holder until it is first read, and the JVM guarantees
     * that happens once.
     */
    private object Singleton {
        val holder = AdPolicyHolder()
    }
}
