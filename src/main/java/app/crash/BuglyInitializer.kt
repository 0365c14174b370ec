package app.crash

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/** 初始化 Bugly 崩溃上报 */
object BuglyInitializer {
    fun init(context: Context, appId: String) {
        // The last argument, false, keeps the SDK's debug mode off.
        CrashReport.initCrashReport(context, appId, false)
    }
}
