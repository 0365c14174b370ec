/*
 * Builds the Retrofit service for the video search endpoint against AppConfig.bubuduoApiUrl on the
 * first getApi() call and reuses it afterwards. configureClient gives the OkHttp builder 10-second
 * connect, write and read timeouts.
 */
package app.api

import app.env.AppConfig
import app.net.ApiClientBase
import com.android.base.rxnet.BaseResponse
import com.ys.ddhj.aext.ui.djdetail.data.UnlockData
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import java.util.concurrent.TimeUnit

object VideoApi : ApiClientBase() {
    private val apiLazy = lazy { createService<VideoService>(AppConfig.bubuduoApiUrl) }

    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
    }
    fun getApi(): VideoService {
        return apiLazy.value
    }

    /**
     * Stops Kotlin from turning Map<String, Any> into a wildcard type, which Retrofit would
     * reject.
     */
    @JvmSuppressWildcards
    interface VideoService {

        @GET("game/search/video")
        suspend fun searchVideo(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap param: Map<String, Any>,
        ): BaseResponse<UnlockData>
    }
}
