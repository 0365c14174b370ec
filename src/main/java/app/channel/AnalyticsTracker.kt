package app.channel

import androidx.lifecycle.LifecycleOwner
import com.android.base.bus.channel.receiveTag
import com.android.base.bus.channel.sendEvent

/**
 * 事件总线的门面：发送 tag / 事件，按 tag 监听
 */
object AnalyticsTracker {

    fun sendTag(tag: String) = com.android.base.bus.channel.sendTag(tag)

    fun post(tag: String) = sendTag(tag)

    fun postEvent(tag: String) = sendTag(tag)

    fun track(tag: String) = sendTag(tag)

    fun trackEvent(tag: String) = sendTag(tag)

    /**
     * A String argument resolves to post(tag: String) and is sent as a tag; only other types reach
     * sendEvent.
     */
    fun post(event: Any) = sendEvent(event)

    fun postValue(value: Any, tag: String) = sendEvent(value, tag)

    fun trackEventWithMessage(message: String, tag: String) = sendEvent(message, tag)

    /**
     * receiveTag hands over only the tag, so value is always null.
     */
    fun observe(owner: LifecycleOwner, tags: Array<String>, block: (tag: String, value: Any?) -> Unit) =
        owner.receiveTag(*tags) { block(it, null) }

    fun observeEvent(owner: LifecycleOwner, tags: Array<String>, block: (tag: String) -> Unit) =
        owner.receiveTag(*tags) { block(it) }
}
