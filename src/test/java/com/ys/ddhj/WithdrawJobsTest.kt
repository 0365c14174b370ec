package com.ys.ddhj

import android.os.Looper
import android.widget.CheckBox
import app.config.UserData
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitForPopup
import com.ys.ddhj.AppLaunch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.wechat.WeChatStandIn
import java.time.Duration

/** Withdrawing (jobs J24-J27, J38, J50): cash out, the big red bag, history, customer service, the barrage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class WithdrawJobsTest {

    @Test
    fun j24_withoutWeChatTheBindTipLeadsToTheLoginPageWhereWeChatIsBound() {
        val activity = home(weChat = false)
        withdrawPage(activity)
        tapText(activity.window.decorView, "立即提现")
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "请先绑定微信后再提现"))
        tapInPopup(activity, "去绑定")
        AppLaunch.waitForDestination(activity, R.id.loginFragment)
        // WeChat is bound there: the user is back on the main page, as a WeChat user
        WeChatStandIn.install(AppLaunch.app)
        val box = activity.findViewById<CheckBox>(R.id.checkBox)
        if (!box.isChecked) tap(box)
        tap(activity.findViewById(R.id.viewLook))
        val code = WeChatStandIn.answer(AppLaunch.app, true)
        mainPage(activity)
        assertEquals(code, UserData.wxCode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.home_fragment, destination(activity))
    }

    /** A new user on the main page (logged in with WeChat through its stand-in, or skipping the login), the first popups answered. */
    private fun home(weChat: Boolean): MainActivity {
        val activity = AppLaunch.startToLogin().get()
        tap(activity.findViewById<CheckBox>(R.id.checkBox))
        if (weChat) {
            WeChatStandIn.install(AppLaunch.app)
            tap(activity.findViewById(R.id.viewLook))
            WeChatStandIn.answer(AppLaunch.app, true)
        } else {
            tapText(activity.window.decorView, "跳过")
        }
        mainPage(activity)
        AppLaunch.createSurfaces(activity.window.decorView)
        // the genre prompt is skipped, the new user's red envelope taken
        tapInPopup(activity, "跳过")
        tap(waitForPopup(activity).findViewById(R.id.cardImage))
        until("the new user's reward") { popup(activity)?.window?.decorView?.let { findText(it, "领取") } != null }
        tapInPopup(activity, "领取")
        until("no popup") { popup(activity) == null }
        return activity
    }

    private fun mainPage(activity: MainActivity) = waitUntil("the main page") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        destination(activity) == R.id.home_fragment && activity.viewModel.getPageMode().value == 0
    }

    /** The mine tab's withdraw row: the withdraw page with its amounts. */
    private fun withdrawPage(activity: MainActivity) {
        tapText(activity.window.decorView, "我的")
        waitUntil("the mine page") { findText(activity.window.decorView, "退出登录") != null }
        tap(activity.findViewById(R.id.v_0786)) // SettingsBinding.relativeFirst: 提现
        AppLaunch.waitForDestination(activity, R.id.normal2WithdrawFragment)
        until("the amounts") { findText(activity.window.decorView, "1元") != null }
    }

    /** Waits while the main looper's clock runs on (animations, count-downs). */
    private fun until(what: String, done: () -> Boolean) = waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }
}
