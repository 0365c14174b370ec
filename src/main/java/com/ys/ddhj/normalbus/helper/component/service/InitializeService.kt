package com.ys.ddhj.normalbus.helper.component.service

import android.app.IntentService
import android.content.Intent

/**
 * Helper [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class InitializeService : IntentService("InitializeService") {

    /**
     * Runs on the IntentService worker thread, one intent at a time. A null intent is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            // Only the INIT action triggers initialization; any other action is dropped without
            // effect.
            if (ACTION_INIT == action) {
                initialize()
            }
        }
    }

    fun initialize() {
        // do nothing
    }

    companion object {

        private val ACTION_INIT = "com.ch.dragon.component.service.action.INIT"
    }

}
