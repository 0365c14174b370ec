/*
 * Receives the playback events that VideoPlayerFragment reports as its state changes.
 */
package app.video.quest

interface VideoCallback {

    fun onVideoStart(id:String)

    fun onVideoPlay()

    fun onError()

    fun onVideoComplete()

    fun onVideoPause()
}
