package app.ads.callback

/**
 * Lambda-friendly callback that gets an integer progress, which is 100 or a truncated ECPM.
 */
fun interface RewardCallback {
    fun onProgress( progress: Int)
}
