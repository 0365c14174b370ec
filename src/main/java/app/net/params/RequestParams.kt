/*
 * Collects query or form parameters through chained withParam calls, skipping null values;
 * createDefault seeds appId, pkgId and oaid, and getParams hands the backing map itself to
 * Retrofit.
 */
package app.net.params

import androidx.collection.ArrayMap
import app.config.AppInfoData

/**
 * 请求参数
 * */
class RequestParams {
    @get:JvmName("paramsMap")
    val params: ArrayMap<String, Any> = ArrayMap()

    /**
     * 参数
     * */
    fun getParams(): Map<String, Any> = params

    /**
     * 带参数
     * */
    fun withParam(key: String, value: Any?): RequestParams {
        // Retrofit rejects null values in @QueryMap and @FieldMap, so nulls are dropped here; an
        // existing key is overwritten.
        if (value != null) {
            params.put(key, value)
        }
        return this
    }


    companion object RequestParamsFactory {

        fun create(): RequestParams = createDefault()

        /**
         * 创建一个默认的参数
         * */
        fun createDefault(): RequestParams {
            var params = RequestParams()
            // 默认参数放这里
            params.withParam("appId", 1022)
            params.withParam("pkgId", 740)
            params.withParam("oaid", AppInfoData.oaid)
            return params
        }
    }
}
