/*
 * Startup step that records a video-play event through EventTracker.
 */
package app.startup

import app.analytics.EventTracker

object Starter {

    fun start() {
        EventTracker.trackVideoPlay()
    }

}
