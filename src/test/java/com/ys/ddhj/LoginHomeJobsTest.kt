package com.ys.ddhj

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalSpData
import app.dj.repository.DramaHomeFragment
import app.dj.repository.tab.DjTabFragment
import app.env.AppConfig
import app.home.list.holder.DjViewHolder
import app.config.UserData
import app.localdata.LocalSettings
import app.login.ApiClient
import app.login.LoginView
import app.login.WeChatLoginPresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.fragments
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitForMainPage
import com.ys.ddhj.AppLaunch.waitForPopup
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.normalbus.ui.main.MainFragment
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import com.ys.ddhj.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.wechat.WeChatStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Login and the home page (jobs J07-J13), each from MainActivity on a user's input to what the user sees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class LoginHomeJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j07_weChatLoginStoresTheAccountAndOpensTheMainPage() {
        val activity = AppLaunch.startToLogin().get()
        WeChatStandIn.install(AppLaunch.app)
        val visitorKey = UserData.accessKey
        tap(checkBox(activity))
        tap(activity.findViewById(R.id.viewLook))
        // The toast shows on the tap, before WeChat answers.
        assertEquals("正在登录中，请稍后~", ShadowToast.getTextOfLatestToast())
        // the user agrees in WeChat: the code goes to bp/user/bindOrLoginByWechat
        val code = WeChatStandIn.answer(AppLaunch.app, true)
        waitForMainPage(activity)
        assertEquals(code, UserData.wxCode)
        assertNotEquals(visitorKey, UserData.accessKey)
        // The account's user id is the second "_"-separated part of its accessKey; split(...)[1]
        // fails if there is no "_".
        assertEquals(UserData.accessKey.split("_")[1], UserData.userId)
        assertEquals("登录成功，正在努力进入，请稍候~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j07_aWeChatUsersEventsAreNotReportedAsAnonymous() {
        val activity = AppLaunch.startToLogin().get()
        val events = CopyOnWriteArrayList<JSONObject>()
        // the analytics of this process (the app starts them once per JVM, for the first test's application)
        SensorsDataAPI.startWithConfigOptions(AppLaunch.app, SAConfigOptions(AppConfig.dataReportUrl).enableLog(false))
        SensorsDataAPI.sharedInstance(AppLaunch.app).addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) { events += event }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        AppLaunch.newUserHome(activity, weChat = true)
        waitUntil("an event of the logged-in user") { events.any { it.optJSONObject("properties")?.optString("userId") == UserData.userId } }
        // The last event of the logged-in user must carry is_anonymity 0, not merely an early one.
        assertEquals(0, events.last { it.getJSONObject("properties")["userId"] == UserData.userId }.getJSONObject("properties")["is_anonymity"])
    }

    @Test
    fun j09_bindingTheInviterAfterTheLoginDoesNotLogInAgain() {
        AppLaunch.startToLogin()
        // The invite code is on the clipboard before the login, so the presenter finds it after
        // the access key.
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "来看短剧，邀请码${otherUser()}"))
        var successes = 0
        val presenter = WeChatLoginPresenter()
        presenter.attach(object : LoginView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onLoginSuccess() { successes++ }
        }, null, ApiClient(CompositeDisposable()))
        presenter.fetchAccessKey("wx-code-" + UUID.randomUUID())
        waitUntil("the inviter bound") { ShadowToast.getTextOfLatestToast() == "绑定邀请人成功" }
        presenter.unregister()
        // Exactly one success: binding the inviter must not call onLoginSuccess a second time.
        assertEquals(1, successes)
    }

    @Test
    fun j07_weChatsEntryClosesOnceAListenerHasLeftOnTheAnswer() {
        val activity = AppLaunch.startToLogin().get()
        WeChatStandIn.install(AppLaunch.app)
        // a second listener, after the login page's, that stops listening once it has the answer
        var heard = 0
        WXEntryActivity.addHandler(object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq) {}
            // The listener removes itself inside its own callback, while the entry is still
            // dispatching the answer.
            override fun onResp(resp: BaseResp) { heard++; WXEntryActivity.removeHandler(this) }
        })
        val entries = mutableListOf<Activity>()
        AppLaunch.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, state: Bundle?) { if (a is WXEntryActivity) entries += a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        tap(checkBox(activity))
        tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        waitForMainPage(activity)
        assertEquals(1, heard)
        // The only WXEntryActivity created must be finishing, even though a listener left during
        // the answer.
        assertTrue(entries.single().isFinishing)
    }

    @Test
    fun j07_withoutWeChatOrCancelledTheLoginPageStays() {
        val activity = AppLaunch.startToLogin().get()
        tap(checkBox(activity))
        tap(activity.findViewById(R.id.viewLook))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        WeChatStandIn.install(AppLaunch.app)
        Thread.sleep(600) // the button takes one tap in 500 ms
        tap(activity.findViewById(R.id.viewLook))
        // The cancelled answer yields no code.
        assertEquals(null, WeChatStandIn.answer(AppLaunch.app, false))
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, destination(activity))
        // Nothing is stored: wxCode stays empty.
        assertEquals("", UserData.wxCode)
    }

    @Test
    fun j08_skipNeedsTheAgreementThenOpensTheMainPage() {
        val activity = AppLaunch.startToLogin().get()
        tapText(activity.window.decorView, "跳过")
        // without the ticked agreement: the reminder, whose accept would start the WeChat login
        assertTrue(findText(waitForPopup(activity).window!!.decorView, "同意并继续") != null)
        // Back dismisses the reminder without accepting it, so no WeChat login starts.
        waitForPopup(activity).onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, destination(activity))

        tap(checkBox(activity))
        // The wait is longer than the 500 ms in which the button takes only one tap, counted from
        // the first 跳过.
        Thread.sleep(600)
        tapText(activity.window.decorView, "跳过")
        waitForMainPage(activity)
        assertEquals("", UserData.wxCode)
    }

    @Test
    fun j09_inviteCodeOnTheClipboardBindsTheInviterAfterWeChatLogin() {
        val inviter = otherUser()
        val activity = AppLaunch.startToLogin().get()
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "来看短剧，邀请码$inviter"))
        WeChatStandIn.install(AppLaunch.app)
        tap(checkBox(activity))
        tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        waitUntil("the inviter bound") { ShadowToast.getTextOfLatestToast() == "绑定邀请人成功" }
        assertEquals(100, LocalSpData.inviteAmount)
        // the code is used once: the clipboard is cleared
        assertFalse(clipboard().primaryClip?.getItemAt(0)?.text?.contains("邀请码") == true)
    }

    @Test
    fun j10_theFiveTabsOpenAndBackTwiceExits() {
        val activity = home("都喜欢")
        val main = fragments<MainFragment>(activity).single()
        val tabs = main.binding.tabLayout
        val pager = main.binding.viewPager
        assertEquals(5, tabs.tabCount)
        // The loop counts down from 4, so every tap changes the tab; the page starts on tab 0.
        for (i in 4 downTo 0) {
            tap(tabs.getTabAt(i)!!.view)
            assertEquals(i, pager.currentItem)
            assertEquals(i, activity.viewModel.tabState.value)
        }
        // The first back only warns with the toast; the second finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j11_theMaleChoiceGivesItsCategoryTabsWithCatalogueDramas() {
        val activity = home("男生")
        assertEquals(1, LocalSettings.sexType())
        // categorySort2 of the stand-in's config, "推荐2" shown without its digit
        assertEquals(listOf("推荐", "都市", "逆袭"), categoryTabs(activity))
        val list = categoryPage(activity, "推荐2").binding.teacherCourseList
        waitUntil("the dramas of 推荐2") { findText(list, "总裁的隐藏身份") != null }
        // each of its 3 dramas once: the random one it adds comes from the same ids, all on the page already
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun j11_aRecommendCategoryWithoutIdsShowsOneOfTheRecommendedDramas() = AppLaunch.withConfig({ cfg ->
        val sex = cfg.getAsJsonObject("gameMessage").getAsJsonObject("sexRecommend")
        sex.add("categorySort3", JsonParser.parseString("[\"推荐\", \"都市\"]"))
        sex.getAsJsonObject("categoryRecommendList").add("推荐", JsonParser.parseString("[]"))
    }) {
        val list = categoryPage(home("都喜欢"), "推荐").binding.teacherCourseList
        // A category with an empty id list shows exactly one drama from the recommended ones.
        waitUntil("a drama of 推荐3") { list.adapter!!.itemCount == 1 && listOf("重生之逆风翻盘", "甜蜜来电", "总裁夫人不好惹").any { findText(list, it) != null } }
    }

    @Test
    fun j12_theNewUserCardRewardGrowsTheBalanceOnTheServerAndInTheHeader() {
        val activity = home("女生", takeCard = false)
        assertEquals(2, LocalSettings.sexType())
        tap(waitForPopup(activity).findViewById(R.id.cardImage))
        waitUntil("the reward") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            popup(activity)?.let { findText(it.window!!.decorView, "+8000") } != null
        }
        AppLaunch.createSurfaces(activity.window.decorView)
        tapInPopup(activity, "领取")
        waitUntil("the header's balance") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            header(activity).startsWith("8000≈")
        }
        // The server's userAmount matches the header, so the reward was not only drawn locally.
        assertEquals(8000L, server("game/message")["userAmount"].asLong)

        // a returning user sees the balance game/message answers, before any reward
        AppLaunch.start().get().let { again ->
            waitUntil("the login page") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                destination(again) == R.id.loginFragment
            }
            tap(checkBox(again))
            tapText(again.window.decorView, "跳过")
            waitForMainPage(again)
            waitUntil("the header's balance") { header(again).startsWith("8000≈") }
        }
    }

    @Test
    fun j13_theFeedLoadsMoreRefreshesAndOpensADrama() {
        val activity = home("都喜欢")
        val page = categoryPage(activity, "推荐3")
        val list = page.binding.teacherCourseList
        val refresh = page.binding.teacherCourseRefresh
        // "推荐3": its ids
        waitUntil("the first page") { list.adapter!!.itemCount == 3 && findText(list, "重生之逆风翻盘") != null }

        // at the bottom, a push up loads more: the catalogue's other dramas are appended
        while (list.canScrollVertically(1)) AppLaunch.swipe(list, -400)
        AppLaunch.swipe(list, -400)
        waitUntil("more dramas") { refresh.state == RefreshState.None && list.adapter!!.itemCount > 4 }
        // an ad after every 4 dramas, on from the first page's
        assertEquals((4 until list.adapter!!.itemCount - 1 step 5).toList(), adRows(list))

        // back at the top, a pull reloads the first page and the spinner stops
        while (list.canScrollVertically(-1)) AppLaunch.swipe(list, 400)
        // A longer pull than the 400 steps, past the top, so the refresh triggers.
        AppLaunch.swipe(list, 600)
        waitUntil("the reloaded first page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            refresh.state == RefreshState.None && list.adapter!!.itemCount == 3
        }

        // The first drama row wholly on screen, skipping ad rows and rows cut off by the list's
        // edges.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.top >= 0 && it.bottom <= list.height && list.getChildViewHolder(it) is DjViewHolder }
        tap(row)
        AppLaunch.waitForDestination(activity, R.id.el_fragment_dj_detail)
    }

    @Test
    fun j13_withImageAdsOffTheFeedLoadsMoreWithoutAds() = AppLaunch.withConfig({ cfg ->
        cfg.getAsJsonObject("conf").add("showImgAd", JsonParser.parseString("{\"1.0.3\": {\"\": false}}"))
    }) {
        val page = categoryPage(home("都喜欢"), "推荐3")
        val list = page.binding.teacherCourseList
        waitUntil("the first page") { findText(list, "重生之逆风翻盘") != null }
        while (list.canScrollVertically(1)) AppLaunch.swipe(list, -400)
        AppLaunch.swipe(list, -400)
        waitUntil("more dramas") { page.binding.teacherCourseRefresh.state == RefreshState.None && list.adapter!!.itemCount > 4 }
        assertEquals(emptyList<Int>(), adRows(list))
    }

    /** The positions of the ad rows in the feed [list]. */
    private fun adRows(list: RecyclerView) = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == 5 }

    private fun checkBox(activity: MainActivity) = activity.findViewById<CheckBox>(R.id.checkBox)

    /**
     * A new user on the home page: skips the login, picks [genre] in the genre popup and, with [takeCard], flips the
     * new-user card and takes its reward.
     */
    private fun home(genre: String, takeCard: Boolean = true): MainActivity {
        val activity = AppLaunch.startToLogin().get()
        tap(checkBox(activity))
        tapText(activity.window.decorView, "跳过")
        waitForMainPage(activity)
        tapInPopup(activity, genre)
        waitUntil("the new-user card") { popup(activity)?.findViewById<View>(R.id.cardImage) != null }
        if (takeCard) {
            tap(popup(activity)!!.findViewById(R.id.cardImage))
            waitUntil("the reward") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                popup(activity)?.let { findText(it.window!!.decorView, "领取") } != null
            }
            AppLaunch.createSurfaces(activity.window.decorView)
            tapInPopup(activity, "领取")
            waitUntil("the category tabs") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                popup(activity) == null && categoryTabs(activity).isNotEmpty()
            }
        }
        return activity
    }

    private fun categoryTabs(activity: MainActivity): List<String> {
        // An empty list while the home fragment is absent lets callers poll it with waitUntil.
        val tabs = fragments<DramaHomeFragment>(activity).singleOrNull()?.mBinding?.tab ?: return emptyList()
        // Every tab must have a custom view with tOne; "!!" fails otherwise.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tOne).text.toString() }
    }

    /** The page of the category tab [title]. */
    private fun categoryPage(activity: MainActivity, title: String): DjTabFragment {
        // Pages are created as the pager reaches them, so the wait lasts until the titled one has
        // a view.
        waitUntil("the page of $title") { fragments<DjTabFragment>(activity).any { it.pageName == title && it.view != null } }
        return fragments<DjTabFragment>(activity).first { it.pageName == title }
    }

    private fun header(activity: MainActivity) = fragments<DramaHomeFragment>(activity).single().mBinding.coinsText.text.toString()

    private fun clipboard() = AppLaunch.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** Another user of the stand-in (a visitor on another phone): its user id, which is its invite code. */
    private fun otherUser(): String {
        val c = URL(AppLaunch.apiRoot + "bp/user/register").openConnection() as HttpURLConnection
        c.setRequestProperty("deviceId", "inviter-" + UUID.randomUUID())
        val key = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["result"].asJsonObject["accessKey"].asString
        // The user id is the second part of the accessKey, and it serves as the invite code.
        return key.split("_")[1]
    }

    /** What the stand-in answers this app's user on [path]. */
    private fun server(path: String): JsonObject {
        val c = URL(AppLaunch.apiRoot + path).openConnection() as HttpURLConnection
        // The request is made as this app's current user, so the answer is about that user's
        // account.
        c.setRequestProperty("accessKey", UserData.accessKey)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["result"].asJsonObject
    }
}
