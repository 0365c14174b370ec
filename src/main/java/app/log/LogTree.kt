/*
 * Timber tree that sends every message to LogPrinter, then passes a throwable logged at WARN or
 * ERROR to the matching LogPrinter handler; throwables at other priorities are ignored.
 */
package app.log

import android.util.Log
import timber.log.Timber

class LogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        LogPrinter.printLog(priority, tag, message)

        if (t != null) {
            when (priority) {
                Log.WARN -> {
                    LogPrinter.logWarning(t)
                }

                Log.ERROR -> {
                    LogPrinter.logError(t)
                }
            }
        }
    }
}
