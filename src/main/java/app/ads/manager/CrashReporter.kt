/*
 * Sends caught exceptions to Bugly's crash reporting, except when ChannelChecker marks the build
 * as its target channel.
 */
package app.ads.manager

import app.env.ChannelChecker
import com.tencent.bugly.crashreport.CrashReport

object CrashReporter {
    fun reportException(t: Throwable?) {
        if (!ChannelChecker.isTargetChannel) {
            CrashReport.postCatchedException(t)
        }
    }
}
