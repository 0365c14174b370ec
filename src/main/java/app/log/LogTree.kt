package app.log

import android.util.Log
import r.a.a.c_2

class LogTree : c_2() {

    /**
     * Every message goes to LogPrinter; a throwable is passed on only at WARN or ERROR priority.
     */
    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
        val printer = LogPrinter
        printer.printLog(priority, tag, message)

        if (t != null) {
            when (priority) {
                Log.WARN -> {
                    printer.logWarning(t)
                }

                Log.ERROR -> {
                    printer.logError(t)
                }
            }
        }
    }
}
