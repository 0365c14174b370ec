package base.net

import app.env.AppConfig
import app.net.ApiClientBase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** 全局的 Retrofit（RxJava2 返回 Observable），相对路径按 AppConfig.getApiUrl() 解析 */
class ServiceProvider private constructor() : ApiClientBase() {

    /**
     * Built on the first getApiService call, so AppConfig.getApiUrl() is read then and not at
     * class load.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(createClient())
            .addConverterFactory(apiInterceptor)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(AppConfig.getApiUrl())
            .build()
    }

    /**
     * Each call builds a new service proxy from the one shared Retrofit.
     */
    fun <T> getApiService(c: Class<T>): T = retrofit.create(c)

    override fun configureClient(builder: OkHttpClient.Builder) {
    }

    companion object {
        /**
         * Created eagerly with the class; every caller shares this one client.
         */
        private val instance = ServiceProvider()

        @JvmStatic
        fun instance(): ServiceProvider = instance
    }
}
