/*
 * Wraps a bus event payload with an optional tag used for routing.
 */
package app.channel

class EventMessage<T>(val event: T, val tag: String?) {
    override fun toString(): String = "event = $event, tag = $tag"
}
