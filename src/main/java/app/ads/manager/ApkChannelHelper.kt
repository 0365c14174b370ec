/*
 * Works out the install channel and records it in AppInfoData. The channel comes first from
 * TurboHelper, then from the comment stored in the APK's zip file, then from a fixed default. The
 * first channel ever found is stored in LocalSpData and is reported as oldChannel on later runs,
 * while channel always holds the current value.
 */
package app.ads.manager

import android.content.Context
import app.common.StringUtils
import app.config.AppInfoData
import app.config.LocalSpData
import com.android.base.application.BaseApp
import com.kwai.monitor.payload.TurboHelper
import java.io.File
import java.util.zip.ZipFile

/**
 * 渠道号获取
 */
object ApkChannelHelper {
    /**
     * A null context throws on the non-null assertion, which the catch turns into a null path.
     */
    fun getApkPath(context: Context?): String? {
        return try {
            val applicationInfo = context!!.applicationInfo ?: return null
            return applicationInfo.sourceDir
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }


    }

    /**
     * The context parameter is not read; both lookups use BaseApp.app().
     */
    fun getChannel(context: Context?): String {
        var channel = TurboHelper.getChannel(BaseApp.app())
        if (channel == null) {
            channel = ""
        }
        if (StringUtils.isEmpty(channel)) {
            channel = getApkChannel(BaseApp.app())
        }
        if (StringUtils.isEmpty(channel)) {
            channel = "ddhjcszy"
        }
        // If nothing is stored yet, this run's channel is saved as the first one; afterwards
        // oldChannel keeps that saved value even when the current channel differs.
        var storedChannel = LocalSpData.beforeUpdateMarket
        if (StringUtils.isEmpty(storedChannel)) {
            AppInfoData.channel = channel
            AppInfoData.oldChannel = channel
            LocalSpData.beforeUpdateMarket = channel
        }else{
            AppInfoData.channel = channel
            AppInfoData.oldChannel = storedChannel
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
        // The channel is the APK's zip comment; an unreadable file or no comment gives "".
        val result = try { ZipFile(file).use { it.comment } } catch (e: Exception) { null }
        return result ?: ""
    }
}
