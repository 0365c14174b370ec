/*
 * Forwards the system's close-system-dialogs broadcast to every registered HomeKeyListener when
 * its reason is "homekey". Listeners live in a static list shared by all receiver instances.
 */
package com.ys.ddhj.normalbus.helper.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.StringUtils

class ReceiverHomeWatcher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {

            val reason = intent.getStringExtra("reason")
            // Broadcasts without a reason extra are ignored.
            if (StringUtils.isEmpty(reason)){
                return
            }
            // Only "homekey" notifies listeners; any other reason is ignored.
            when(reason) {
                "homekey" -> {
                    for (listener in listeners) {
                        listener.onHomePressed()
                    }
                }
            }
        }
    }


    interface HomeKeyListener {
        fun onHomePressed()
    }

    companion object{
        /**
         * Listeners are called in insertion order and stay until callers remove them.
         */
        val listeners:MutableList<HomeKeyListener> = arrayListOf()
    }
}
