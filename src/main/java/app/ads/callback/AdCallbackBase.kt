/*
 * Declares start and finish hooks that concrete ad callbacks must implement.
 */
package app.ads.callback

abstract class AdCallbackBase() {

    abstract fun onStart()

    abstract fun onFinish()
}
