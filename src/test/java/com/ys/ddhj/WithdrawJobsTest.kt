package com.ys.ddhj

import android.os.Looper
import android.widget.CheckBox
import app.config.BusConfData
import app.config.UserData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitForPopup
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.AppLaunch.withConfig
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.weights.BarrageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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

/** Withdrawing (jobs J24-J27, J38, J50): cash out, the big red bag, history, customer service, the barrage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class WithdrawJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j24_aWeChatUserWithdraws1YuanAndTheBalanceFalls() = withConfig({ rich(it, bigRedBag = 0) }) {
        val activity = home(weChat = true)
        AppLaunch.withdrawPage(activity)
        // 12000 coins show as 1.2元, at 10000 coins per 元.
        until("the balance") { header(activity) == "1.2元" }
        tapText(activity.window.decorView, "立即提现")
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "1元"))
        tapInPopup(activity, "确定")
        // 1.2元 minus the 1元 withdrawn leaves 0.2元.
        until("the new balance") { header(activity) == "0.2元" }
        // The server agrees with the header: 2000 coins is 0.2元.
        assertEquals(2000, server("mall/game/cash/list")["redBag"].asLong)
    }

    @Test
    fun j24_withoutWeChatTheBindTipLeadsToTheLoginPageWhereWeChatIsBound() {
        val activity = home(weChat = false)
        AppLaunch.withdrawPage(activity)
        tapText(activity.window.decorView, "立即提现")
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "请先绑定微信后再提现"))
        tapInPopup(activity, "去绑定")
        AppLaunch.waitForDestination(activity, R.id.loginFragment)
        // WeChat is bound there: the user is back on the main page, as a WeChat user
        WeChatStandIn.install(AppLaunch.app)
        val box = activity.findViewById<CheckBox>(R.id.checkBox)
        // Tapping toggles the box, so it is tapped only when it is unchecked.
        if (!box.isChecked) tap(box)
        tap(activity.findViewById(R.id.viewLook))
        val code = WeChatStandIn.answer(AppLaunch.app, true)
        AppLaunch.waitForMainPage(activity)
        assertEquals(code, UserData.wxCode)
        // Two more seconds let a late navigation away from the main page show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.home_fragment, destination(activity))
    }

    @Test
    fun j24_withoutEnoughBalanceTheBalanceTipLeadsBackToTheMainPage() {
        val activity = home(weChat = true)
        AppLaunch.withdrawPage(activity)
        tapText(activity.window.decorView, "立即提现")
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "余额不足1元，暂不能提现"))
        tapInPopup(activity, "去赚钱")
        AppLaunch.waitForDestination(activity, R.id.home_fragment)
        // 8000 coins is below 1元 (10000), and it is unchanged, so nothing was withdrawn.
        assertEquals(8000, server("mall/game/cash/list")["redBag"].asLong)
    }

    @Test
    fun j24_withNoAmountOfferedTheWithdrawPageStillShows() = withConfig({ it.getAsJsonObject("withdraw").add("options", JsonArray()) }) {
        val activity = home(weChat = true)
        AppLaunch.withdrawPage(activity)
        until("the list's rows") { findText(activity.window.decorView, "提现金额") != null }
        assertEquals(R.id.normal2WithdrawFragment, destination(activity))
    }

    @Test
    fun j25_afterAWithdrawalTheBigRedBagOffersItsReward() = withConfig({ rich(it, bigRedBag = 3000) }) {
        val activity = home(weChat = true)
        withdraw(activity)
        until("the big red bag") { popup(activity)?.window?.decorView?.let { findText(it, "+3000") } != null }
        assertNotNull(findText(popup(activity)!!.window!!.decorView, "恭喜获得奖励"))
        tapInPopup(activity, "我知道了")
        // The 0.2元 left plus 3000 coins gives 5000 coins, which is 0.5元.
        until("the new balance") { header(activity) == "0.5元" }
        assertEquals(5000, server("mall/game/cash/list")["redBag"].asLong)
    }

    @Test
    fun j26_theHistoryListsTheWithdrawalUnderReviewThenPaid() = withConfig({ rich(it, bigRedBag = 0) }) {
        val activity = home(weChat = true)
        withdraw(activity)
        tapText(activity.window.decorView, "提现记录")
        AppLaunch.waitForDestination(activity, R.id.withdrawHistoryFragment)
        until("the withdrawal") { findText(activity.window.decorView, "微信提现1元") != null }
        assertNotNull(findText(activity.window.decorView, "审核中"))
        assertNotNull(findText(activity.window.decorView, "共1笔"))
        // the stand-in settles it after its settle time: a pull on the list shows it paid
        AppLaunch.server!!.shiftClock(61_000)
        // The history page is the primary fragment of the nav host inside the activity's primary
        // fragment.
        val history = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        AppLaunch.swipe(history.requireView().findViewById(R.id.v_0763), 600) // RecordListBinding.recyclerView
        until("the paid withdrawal") { findText(activity.window.decorView, "提现成功") != null }
    }

    @Test
    fun j27_customerServiceOpensFromTheWithdrawPage() {
        val activity = home(weChat = true)
        AppLaunch.withdrawPage(activity)
        tapText(activity.window.decorView, "客服")
        AppLaunch.waitForDestination(activity, R.id.withdraw_kf_fragment)
        tapText(activity.window.decorView, "联系客服")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserManorActvity::class.java.name, browser.component!!.className)
        val url = browser.getStringExtra("url")!!
        // The URL is passed as the message so a failure shows what was opened.
        assertTrue(url, url.startsWith(BusConfData.kfUrl) && url.contains("userId=${UserData.userId}"))
    }

    @Test
    fun j38_theWithdrawPageReportsTheTimeInTheForeground() {
        val activity = home(weChat = true)
        AppLaunch.withdrawPage(activity)
        // The server keys foreground time by accessKey, so only this user's reports count.
        until("the report") { AppLaunch.server!!.foregroundSeconds(UserData.accessKey) > 0 }
    }

    @Test
    fun j50_theBarrageShowsTheWithdrawal() = withConfig({ rich(it, bigRedBag = 0) }) {
        val activity = home(weChat = true)
        withdraw(activity)
        val barrage = activity.findViewById<BarrageView>(R.id.barrage)
        until("the barrage") { barrage.danmakuView!!.currentVisibleDanmakus.collection.isNotEmpty() }
        // Exactly one item shows: this user's withdrawal, shown once.
        assertEquals(listOf("${UserData.nickName}成功提现1元"),
            barrage.danmakuView!!.currentVisibleDanmakus.collection.map { it.text.toString() })
    }

    /** A new user's red envelope of 12000 coins (1.2元), and [bigRedBag] coins for the big red bag after a withdrawal. */
    private fun rich(cfg: JsonObject, bigRedBag: Long) {
        cfg.addProperty("newUserReward", 12000)
        cfg.getAsJsonObject("withdraw").addProperty("bigRedBag", bigRedBag)
    }

    /** A new user on the main page, logged in with WeChat or not, the first popups answered. */
    private fun home(weChat: Boolean) = AppLaunch.newUserHome(AppLaunch.startToLogin().get(), weChat)

    /** Withdraws the first amount (1元, selected) from the withdraw page and confirms the cash popup. */
    private fun withdraw(activity: MainActivity) {
        AppLaunch.withdrawPage(activity)
        tapText(activity.window.decorView, "立即提现")
        tapInPopup(activity, "确定")
    }

    /** The balance the withdraw page's header shows (ImageListBinding.infoRight). */
    private fun header(activity: MainActivity) = activity.findViewById<android.widget.TextView>(R.id.v_0b09).text.toString()

    /** What the stand-in answers this app's user on [path]. */
    private fun server(path: String): JsonObject {
        val c = URL(AppLaunch.apiRoot + path).openConnection() as HttpURLConnection
        c.setRequestProperty("accessKey", UserData.accessKey)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["result"].asJsonObject
    }

    /** Waits while the main looper's clock runs on (animations, count-downs). */
    private fun until(what: String, done: () -> Boolean) = waitUntil(what) {
        // Each check runs the looper's clock on by 200 ms, which drives animations and count-downs
        // while the test waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }
}
