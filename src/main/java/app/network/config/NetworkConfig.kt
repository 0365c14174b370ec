package app.network.config

import app.net.params.CommonParams
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** 网络配置：OkHttp 的公共参数拦截器，同时是交给 Retrofit 的 Gson 转换器 */
class NetworkConfig private constructor() : Converter.Factory() {

    private val gsonFactory = GsonConverterFactory.create()

    /**
     * 请求头里没有公共参数（accessKey）时补上公共参数
     */
    fun getInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        if (request.header("accessKey") != null) return@Interceptor chain.proceed(request)
        val builder = request.newBuilder()
        CommonParams.createBaseParams().forEach { (key, value) -> if (value != null) builder.header(key, value.toString()) }
        chain.proceed(builder.build())
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gsonFactory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        private val instance = NetworkConfig()

        @JvmStatic
        fun getInstance(): NetworkConfig = instance
    }
}
