package app.ads.init

/**
 * Mutable flag that records whether initialization succeeded. isSuccess exposes the same value as
 * read-only.
 */
data class InitState(
        var success: Boolean = false
) {
    val isSuccess: Boolean get() = success
}
