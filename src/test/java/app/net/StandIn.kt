package app.net

import android.os.Looper
import app.env.AppConfig
import app.ids.AppIds
import com.android.base.application.BaseApp
import io.reactivex.Observable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.net.params.BaseObserver
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for the network tests, and waiting for results the app delivers on the main thread. */
object StandIn {

    /** A BaseApp with no start-up work of its own (the tests call the API classes directly). */
    class TestApp : BaseApp() {
        override fun initCurrent() {}
        override fun initHostUrl(): String = AppConfig.getApiUrl()
        override fun initAppInfo(): AppIds = AppIds("ddhj", 740)
        override fun initApp() {}
    }

    // The one stand-in of the JVM (AppLaunch's): the Retrofit services keep the root they were first built with.
    val server: String get() = com.ys.ddhj.AppLaunch.apiRoot

    /** Idles the main looper until the result is delivered. */
    fun <T> awaitMain(start: ((Result<T>) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return checkNotNull(result) { "no result within 10 s" }.getOrThrow()
    }

    fun <T> await(block: suspend () -> T): T = awaitMain { done -> MainScope().launch { done(runCatching { block() }) } }

    fun <T> awaitRx(observable: Observable<T>): T = awaitMain { done ->
        observable.subscribe(object : BaseObserver<T>(null) {
            override fun onResult(vm: T) = done(Result.success(vm))
        })
    }
}
