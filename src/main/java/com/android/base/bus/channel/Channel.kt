/*
 * Provides an in-process event bus on one shared BroadcastChannel. Senders launch a coroutine that
 * wraps the payload and optional tag in an EventMessage. Each receiver opens its own subscription
 * in a ChannelScope built from the owner and lifeEvent, then filters by tag or by payload type. A
 * receiver only sees messages sent after it subscribes.
 */
package com.android.base.bus.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.channel.EventMessage
import app.channel.TagEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Each subscriber buffers up to 102400 messages, and send suspends while any subscriber's buffer
 * is full.
 */
private val eventChannel : BroadcastChannel<EventMessage<Any>> = BroadcastChannel(1024 * 100)

fun getEventChannel() = eventChannel

fun LifecycleOwner.receiveTag(
    vararg tags: String,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    // 每个接收者单独订阅，只处理带有指定tag的TagEvent
    // consumeEach cancels the subscription when the owner's lifeEvent cancels this job.
    getEventChannel().openSubscription().consumeEach { message ->
        when (message.event) {
            is TagEvent -> {
                val tag = message.tag
                // For example, sendTag("refresh") reaches receiveTag("refresh", "done") as
                // block("refresh"); a null or blank tag is never delivered.
                if (!tag.isNullOrBlank() && tags.contains(tag)) {
                    block(tag)
                }
            }
        }
    }
}

/**
 * 只处理类型为 T 的事件；给了 tags 时只处理带有其中一个 tag 的事件
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    getEventChannel().openSubscription().consumeEach { message ->
        val event = message.event
        // With no tags, any tag matches, even null; with tags given, a null tag never matches.
        if (event is T && (tags.isEmpty() || message.tag in tags)) {
            block(event)
        }
    }
}

fun LifecycleOwner.observeEvent(tags: Array<String>, block: (tag: String) -> Unit): Job =
    receiveTag(*tags) { block(it) }

/**
 * This returns at once, because the send runs in its own launched coroutine.
 */
fun sendEvent(event: Any, tag: String? = null): Job = ChannelScope().launch {
    getEventChannel().send(EventMessage(event, tag))
}

fun sendTag(tag: String): Job = ChannelScope().launch {
    getEventChannel().send(EventMessage(TagEvent(), tag))
}
