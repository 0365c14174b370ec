package com.android.base.rxnet.exception

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 把请求中抛出的异常转换成 ApiException，本地错误码与 ApiErrorHandler 对应
 */
object ApiExceptions {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003
    const val TIMEOUT_ERROR = 1004
    const val UNAUTHORIZED = 401

    /**
     * Order matters: SocketTimeoutException and MalformedJsonException are both IOExceptions and
     * must match before the IOException branch. An ApiException passes through unchanged, so
     * server codes survive.
     */
    fun from(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is HttpException ->
            if (e.code() == UNAUTHORIZED) ApiException(UNAUTHORIZED, "登录已过期，请重新登录！")
            else ApiException(HTTP_ERROR, "网络错误，请稍后重试～")
        is JsonParseException, is JSONException, is MalformedJsonException -> ApiException(PARSE_ERROR, "数据解析错误")
        is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, "网络连接超时")
        is IOException -> ApiException(NETWORK_ERROR, "当前网络不可用，请检查网络连接")
        else -> ApiException(UNKNOWN, "未知错误")
    }

    /**
     * Both aliases return exactly what from gives.
     */
    fun convert(e: Throwable): ApiException = from(e)

    fun handleException(e: Throwable): ApiException = from(e)
}
