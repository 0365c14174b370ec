/*
 * Maps an ApiException's code to analytics events and toasts, returning true when the code is one
 * of the listed cases and false otherwise. Each call first prints the stack trace and runs
 * logStackTrace. Only unlisted codes respect showToast; PARSE_ERROR, HTTP_ERROR and NETWORK_ERROR
 * always toast fixed messages.
 */
package app.net

import app.util.ToastUtil
import app.channel.AnalyticsTracker
import com.android.base.rxnet.exception.ApiException
import com.android.base.rxnet.exception.ApiExceptions
import java.io.PrintWriter
import java.io.StringWriter

/**
 * API错误处理器
 * 统一处理API异常和提示
 */
object ApiErrorHandler {

    /**
     * 异常处理
     * @param e 异常
     * @return 是否已处理
     */
    fun handleError(e: ApiException, showToast: Boolean = true): Boolean {
        e.printStackTrace()

        logStackTrace(e)

        val errorCode = e.code

        return when (errorCode) {
            -2 -> {
                // Code -2 sends the exception's display message to analytics and shows no toast.
                AnalyticsTracker.trackEventWithMessage(e.getDisplayMessage(), "event_http_yb")
                true
            }

            // 网络相关错误
            ApiExceptions.PARSE_ERROR, ApiExceptions.HTTP_ERROR -> {
                AnalyticsTracker.trackEvent("event_http_no_net")
                ToastUtil.show("网络错误，请稍后重试～")
                true
            }

            // UNKNOWN is tracked under the same no-network event but shows nothing.
            ApiExceptions.UNKNOWN -> {
                AnalyticsTracker.trackEvent("event_http_no_net")
                true
            }

            ApiExceptions.NETWORK_ERROR -> {
                ToastUtil.show("当前网络不可用，请检查网络连接")
                AnalyticsTracker.trackEvent("event_http_no_net")
                true
            }

            // Timeouts and UNAUTHORIZED are only tracked; nothing is shown.
            ApiExceptions.TIMEOUT_ERROR -> {
                AnalyticsTracker.trackEvent("event_time_out")
                true
            }

            // 401 未授权
            ApiExceptions.UNAUTHORIZED -> {
                AnalyticsTracker.trackEvent("event_401")
                true
            }

            // 其他错误，使用API返回的消息
            else -> {
                // Unknown codes show the API message unless showToast is false.
                if (showToast) {
                    ToastUtil.show(e.getDisplayMessage())
                }
                // False tells the caller the code was not handled here, so it can react itself.
                false
            }
        }
    }


    /**
     * 输出错误堆栈
     */
    fun logStackTrace(e: ApiException) {
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            pw.close()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
