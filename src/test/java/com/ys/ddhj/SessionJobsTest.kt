package com.ys.ddhj

import android.os.Looper
import app.config.UserData
import app.dj.repository.DramaHomeFragment
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.fragments
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.wechat.WeChatStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/**
 * An expired session (job J51), in a test class (and so a JVM) of its own: the account it moves to another phone
 * answers this phone's later requests with 401.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class SessionJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j51_anExpiredSessionShowsTheLoginExpiredPopupAndLeadsToTheLoginPage() {
        val activity = AppLaunch.newUserHome(AppLaunch.startToLogin().get(), weChat = true)
        // the same WeChat account signs in on another phone: this phone's key is no longer the account's
        val other = URL(AppLaunch.apiRoot + "bp/user/bindOrLoginByWechat?authCode=" + UserData.wxCode).openConnection() as HttpURLConnection
        // A random deviceId makes the second sign-in come from a device other than this one on
        // every run.
        other.setRequestProperty("deviceId", "other-" + UUID.randomUUID())
        // A 200 here shows that the second sign-in worked, so a later timeout points at the app
        // and not at the setup.
        assertEquals(200, other.responseCode)
        tapText(activity.window.decorView, "我的")
        waitUntil("the login-expired popup") { popup(activity)?.let { findText(it.window!!.decorView, "登录已过期，请重新登录！") } != null }
        tapInPopup(activity, "确定")
        waitUntil("the login page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); destination(activity) == R.id.loginFragment }

        // signed in again, the main page's home builds its category tabs anew, once each
        val home = fragments<DramaHomeFragment>(activity).single()
        // The adapter from before the new sign-in is kept, and the wait below needs a different
        // instance to count as rebuilt.
        val built = home.mBinding.pager.adapter
        tap(activity.findViewById(R.id.checkBox))
        tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        AppLaunch.waitForMainPage(activity)
        waitUntil("the tabs built anew") { home.mBinding.pager.adapter !== built }
        // The exact count of 5 catches tabs that were added a second time instead of built anew.
        assertEquals(5, home.mBinding.tab.tabCount)
    }
}
