/*
 * Caches the WebView user agent string, reading it from a WebView, which has to be created on the
 * main thread.
 */
package app.ads.manager

import android.annotation.SuppressLint
import android.webkit.WebView
import app.common.StringUtils
import app.util.PlatformUtils
import com.android.base.application.BaseApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object UserAgentHelper {
    private var userAgent: String = ""

    private fun updateUserAgent(integer: Int?) {
        userAgent = WebView(BaseApp.app()).settings.userAgentString
    }

    @SuppressLint("CheckResult")
    fun getUserAgent(): String? {
        if (StringUtils.isEmpty(userAgent)) {
            // On the main thread the value is read at once; on other threads the read is posted to
            // the main thread and this call returns the current, possibly empty, cache.
            if (PlatformUtils.isMainThread()) {
                userAgent = WebView(BaseApp.app()).settings.userAgentString
            } else {
                Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { integer: Int? ->
                        updateUserAgent(integer)
                    }
            }
        }
        return userAgent
    }
}
