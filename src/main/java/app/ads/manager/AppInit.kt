/*
 * Runs the app's start-up setup once on a background coroutine. When allow is true it first starts
 * Sensors Data analytics and Bugly; it then sets a WebView data directory suffix and hands allow
 * on to SdkInitializer. Failures inside the coroutine are only logged by the exception handler,
 * and the SupervisorJob keeps the shared scope usable after one job fails.
 */
package app.ads.manager

import android.os.Build
import android.os.Process
import android.webkit.WebView
import app.crash.BuglyInitializer
import app.env.AppConfig
import app.sdk.SdkInitializer
import app.util.ProcessUtils
import com.android.base.application.BaseApp
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AppInit {
    private val scope: CoroutineScope = run {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    fun getScope(): CoroutineScope {
        return scope
    }

    /**
     * Logs any exception thrown by the start-up coroutine instead of letting it crash the process.
     */
    private val exceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                timber.log.Timber.d("广告初始化失败=" + exception)
            }
        }
    }

    private var initialized = false
    fun init(allow: Boolean) {
        // Later calls return at once, so a second call with a different allow value changes
        // nothing.
        if (initialized) return
        initialized = true
        getScope().launch(exceptionHandler) {
            if (allow) {
                timber.log.Timber.d("初始化神策和bugly")
                val saConfigOptions =
                    SAConfigOptions(AppConfig.dataReportUrl).enableLog(false)
                SensorsDataAPI.startWithConfigOptions(BaseApp.app(), saConfigOptions)
                BuglyInitializer.init(BaseApp.app(), "YOUR_BUGLY_APP_ID")
            }
            // These two steps run whether or not allow is true; only the analytics and crash setup
            // above depends on it.
            setWebViewDataDirectorySuffix()
            SdkInitializer.init(BaseApp.app(), allow)
        }
    }


    // 非主进程中为 WebView 设置独立的数据目录后缀
    fun setWebViewDataDirectorySuffix() {
        // From Android P on, WebView cannot share its data directory between processes, so only
        // processes whose name differs from the package name get a suffix; any error is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = ProcessUtils.getProcessName(BaseApp.app(), Process.myPid())
                val packageName = BaseApp.app().packageName
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
        }
    }
}
