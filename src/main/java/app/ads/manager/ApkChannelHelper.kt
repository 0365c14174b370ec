package app.ads.manager

import android.content.Context
import app.common.StringUtils
import app.config.AppInfoData
import app.config.LocalSpData
import com.android.base.application.BaseApp
import com.kwai.monitor.payload.TurboHelper
import f.i.e.a.a
import java.io.File

/**
 * 渠道号获取
 */
object ApkChannelHelper {
    fun getApkPath(context: Context?): String? {
        return try {
            // A null context throws here; the catch then makes it return null.
            val applicationInfo = context!!.applicationInfo ?: return null
            return applicationInfo.sourceDir
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }


    }

    /**
     * Each source is tried in turn until one gives a non-empty value, and the fixed default is
     * used last. The context argument is not used; the app context is used instead.
     */
    fun getChannel(context: Context?): String {
        var channel = TurboHelper.getChannel(BaseApp.app())
        if (channel == null) {
            channel = ""
        }
        if (StringUtils.isEmpty(channel)) {
            channel = getApkChannel(BaseApp.app())
            if (StringUtils.isEmpty(channel)) {
                channel = a.e(BaseApp.app()) ?: ""
                if (StringUtils.isEmpty(channel)) {
                    channel = f.r.a.a.g_2.b(BaseApp.app()) ?: ""
                }
            }
        }
        if (StringUtils.isEmpty(channel)) {
            channel = "ddhjcszy"
        }
        var string = LocalSpData.getBeforeUpdateMarket2()
        // The first stored channel is kept as the "old" channel; the current one is always
        // updated.
        if (StringUtils.isEmpty(string)) {
            AppInfoData.channel = channel
            AppInfoData.oldChannel = channel
            LocalSpData.beforeUpdateMarket = channel
        }else{
            AppInfoData.channel = channel
            AppInfoData.oldChannel = string
        }
        return channel
    }

    fun getApkChannel(context: Context?): String {
        return readFileTextByPath(getApkPath(context))
    }

    fun readFileTextByPath(path: String?): String {
        if (StringUtils.isEmpty(path)) {
            return ""
        }
        val file = File(path)
        return readFileText(file)
    }

    fun readFileText(file: File): String {
        var result = f.q.a.b.a.b(file)
        // The second reader is tried only when the first returns null, and the final result is
        // never null.
        if (result == null) {
            result = f.q.a.b.a.a(file)
        }
        return result ?: ""
    }
}
