package app.ads.init

/**
 * Mutable flag that starts false until set to true.
 */
data class DPInitState(
        var success: Boolean = false
)
