package app.log

import android.util.Log
import timber.log.Timber

/** App logger over Timber: with several pieces the first is the tag, otherwise the sticky tag set by [tag] is used. */
object Logger {

    private var currentTag = "Logger"

    /** Itself, for the privacy-API callers that reach it as `Logger.instance`. */
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(vararg msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun d(vararg msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun debug(vararg msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun i(vararg msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun info(vararg msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun logi(vararg msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun e(vararg msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun error(vararg msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun loge(vararg msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun logTagged(tag: String, msg: String) = write(Log.DEBUG, arrayOf(tag, msg))

    @JvmStatic
    fun logWithTag(tag: String, msg: String) = write(Log.DEBUG, arrayOf(tag, msg))

    /** Records a call of a privacy-sensitive system API (name, description, arguments, visitor mode, served from cache). */
    fun log(funName: String, desc: String, args: String, visitorModel: Boolean, cache: Boolean) =
        write(Log.INFO, arrayOf("Privacy", "$funName: $desc args=$args visitorModel=$visitorModel cache=$cache"))

    private fun write(priority: Int, msg: Array<out Any?>) {
        val tag = if (msg.size > 1) msg[0].toString() else currentTag
        val text = (if (msg.size > 1) msg.drop(1) else msg.toList()).joinToString(" ")
        Timber.tag(tag).log(priority, msg.lastOrNull() as? Throwable, text)
    }
}
