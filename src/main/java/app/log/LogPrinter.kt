/*
 * Writes messages to Android's Log only while enabled is true, sending ASSERT priority through
 * Log.wtf and every other priority through Log.println. A message of 4000 characters or more is
 * split at each newline, and any segment longer than 4000 characters is cut into chunks of at most
 * 4000.
 */
package app.log

import android.util.Log

/**
 * 日志打印工具
 */
object LogPrinter {

    // 是否启用日志
    @JvmField
    var enabled = false

    /**
     * 打印日志，处理长消息分段
     */
    fun printLog(priority: Int, tag: String?, message: String) {
        // While disabled, the message is dropped and a fixed notice is written at error level
        // instead.
        if (!enabled) {
            Log.e("===============》》","没有打开日志《《=====================")
            return
        }

        // 处理长消息
        if (message.length < MAX_LOG_LENGTH) {
            // 短消息直接打印
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }
            return
        }

        // 长消息分段打印
        var i = 0
        val length = message.length
        while (i < length) {
            // 找到换行符
            var newlineIndex = message.indexOf('\n', i)
            // With no further newline, the segment runs to the end of the message.
            newlineIndex = if (newlineIndex != -1) newlineIndex else length

            // 循环打印直到超过分段长度
            do {
                // Example: a 9000-character line with no newline prints as 0..4000, 4000..8000 and
                // 8000..9000.
                val end = minOf(newlineIndex, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)

                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }

                i = end
            } while (i < newlineIndex)
            // Steps past the newline so it is never printed; two newlines in a row print one empty
            // string.
            i++ // 跳过换行符

        }
    }

    /**
     * 设置是否启用日志
     */
    fun setEnabled(enabled: Boolean) {
        LogPrinter.enabled = enabled
    }

    /**
     * 警告级别异常的处理，当前不做任何处理
     */
    fun logWarning(t: Throwable) {
    }

    /**
     * 错误级别异常的处理，当前不做任何处理
     */
    fun logError(t: Throwable) {
    }

    // 单条日志最大长度
    private const val MAX_LOG_LENGTH = 4000
}
