/*
 * Coroutine scope on the main thread's immediate dispatcher with a supervisor job, so one failed
 * child does not cancel its siblings. The lifecycle constructor cancels the scope and all its
 * children when the chosen event arrives.
 */
package com.android.base.bus.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class ChannelScope : CoroutineScope {

    private val scope = Dispatchers.Main.immediate + SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope

    constructor()

    // Cancels this scope once the owner's lifecycle emits lifeEvent.
    constructor(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event) : this() {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Events other than lifeEvent are ignored. The observer stays attached, so a
                // repeat of lifeEvent just cancels an already cancelled scope.
                if (lifeEvent == event) {
                    cancel()
                }
            }
        })
    }
}
