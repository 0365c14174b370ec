package lib.app.main.feature.util

import android.app.Activity
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity

/** 在应用内浏览器打开网页 */
object WebLauncher {
    fun openWebPage(activity: Activity, url: String) {
        BrowserManorActvity.start(activity, url)
    }
}
