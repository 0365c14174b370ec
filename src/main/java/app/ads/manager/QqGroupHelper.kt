/*
 * Opens QQ's join-group screen for a group key through a deep link intent, and falls back to
 * copying the configured QQ number to the clipboard when no key is given.
 */
package app.ads.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.StringUtils
import app.config.BusConfData
import app.util.ClipboardUtils
import app.util.ToastUtil

object QqGroupHelper {
    fun joinQqGroup(context:Context,key: String): Boolean {
        if (StringUtils.isEmpty(key)) {
            ClipboardUtils.copyText(BusConfData.qq)
            ToastUtil.show("已复制QQ群号")
            return false
        }
        val intent = Intent()
        intent.data =
            Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + key
            )
        // startActivity throws when no installed app handles the link; that case shows a toast and
        // returns false, so true means the link was handed off.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtil.show("未安装手Q或安装的版本不支持～")
            false
        }
    }
}
