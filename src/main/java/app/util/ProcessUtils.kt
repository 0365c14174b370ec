package app.util

import android.app.ActivityManager
import android.content.Context

/** 进程名查询 */
object ProcessUtils {
    fun getProcessName(context: Context, pid: Int): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
