/*
 * Exposes the look-video ad endpoint as a suspend Retrofit call whose service is built once, on
 * first use, against AppConfig.appApiUrl.
 */
package app.net.api

import app.env.AppConfig
import app.net.ApiClientBase
import com.android.base.rxnet.BaseResponse
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import unnamed.LookVideoModel

/**
 * 网络请求
 * */
object AdApi : ApiClientBase() {

    /**
     * 广告相关接口
     * */
    interface LookVideoService {
        /**
         * 获得看视频广告信息
         * */
        @GET("ad/lookVideo")
        suspend fun fetchLookVideo(
            @HeaderMap params: Map<String, @JvmSuppressWildcards Any>,
            @QueryMap ps: Map<String, @JvmSuppressWildcards Any>
        ): BaseResponse<LookVideoModel>
    }

    /**
     * lazy runs createService only on the first read of lookVideoApi, so AppConfig.appApiUrl is
     * read at that moment and the same service is reused afterwards.
     */
    private val lookVideoApiLazy = lazy { createService(LookVideoService::class.java, AppConfig.appApiUrl) }
    val lookVideoApi: LookVideoService
        get() = lookVideoApiLazy.value

    override fun configureClient(builder: OkHttpClient.Builder) {
    }
}
