/*
 * Base for building Retrofit services. Each createService call builds a fresh OkHttpClient with
 * the logging interceptor, the NetworkConfig interceptor, 60-second timeouts and a pool keeping up
 * to 10 idle connections for 5 minutes, then lets the subclass adjust the builder. One
 * NetworkConfig instance supplies both the interceptor and the Retrofit converter factory.
 */
package app.net

import app.network.config.NetworkConfig
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class ApiClientBase {

    val loggingInterceptor: HttpLoggingInterceptor

    val apiInterceptor: NetworkConfig

    init {
        this.apiInterceptor = NetworkConfig.getInstance()
        loggingInterceptor = HttpLoggingInterceptor()
    }

    abstract fun configureClient(builder: OkHttpClient.Builder)

    fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(apiInterceptor.getInterceptor())

        builder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(
            60, TimeUnit.SECONDS
        )

        val pool = ConnectionPool(10, 5, TimeUnit.MINUTES)
        builder.connectionPool(pool)

        // Runs after the defaults, so subclass settings override the timeouts and pool, and
        // interceptors added here run after the two above.
        configureClient(builder)

        return builder.build()
    }

    fun <S> createService(clazz: Class<S>, baseUrl: String): S {
        val builder = Retrofit.Builder()
        builder.client(createClient())
        builder.addConverterFactory(apiInterceptor)
        builder.baseUrl(baseUrl)

        return builder.build().create(clazz)
    }

    /**
     * Reified shortcut: createService<MyApi>(url) passes MyApi::class.java.
     */
    inline fun <reified S> createService(baseUrl: String): S = createService(S::class.java, baseUrl)

    /**
     * The interceptor instance is shared by every client this object builds, so the new level also
     * applies to clients already created; until this is called it keeps OkHttp's default level,
     * NONE.
     */
    fun setLogEnabled(enabled: Boolean) {
        if (enabled) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }
}
