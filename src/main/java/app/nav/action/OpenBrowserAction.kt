package app.nav.action

import android.app.Activity
import app.config.BusConfData
import app.config.UserData
import app.startup2.ParamUrlBuilder
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity

/**
 * Builds the support page URL from BusConfData.kfUrl with the user id, product and version
 * appended as query parameters.
 */
class OpenBrowserAction : NavAction() {
    override fun open(activity: Activity) {
        var urlBuilder = ParamUrlBuilder.getOrCreate(BusConfData.kfUrl)
        urlBuilder.addParam("userId", UserData.userId)
        urlBuilder.addParam("product", "ddhj")
        urlBuilder.addParam("version", "1.0.3")
        // Hands the built URL to BrowserManorActvity; the flag and the value 3 are passed as
        // given.
        BrowserManorActvity.start(activity, urlBuilder.url, true, 3)
    }
}
