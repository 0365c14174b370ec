package com.ys.ddhj

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.config.UserData
import app.util.storage.StorageUtil
import ui.personal.MinePageFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.fragments
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitForPopup
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.AppLaunch.withConfig
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.ui.invite.InviteActivity
import com.ys.ddhj.normalbus.ui.invite.InviteFragment
import com.ys.ddhj.normalbus.ui.zhuxiao.ZhuxiaoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** The mine page and what it opens (jobs J28-J33, J52, J53): invites, records, the share poster, browser pages, QQ group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class MineJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j28_theMinePageShowsTheUserAndOpensEachEntry() {
        val activity = minePage()
        val page = mine(activity)
        assertNotNull(findText(page, "游客${UserData.userId}"))
        assertNotNull(findText(page, UserData.userId))

        tapText(page, "邀请好友")
        // started() takes the started intent and clears the rest, so each tap's check sees only
        // the activity that tap started.
        assertEquals(InviteActivity::class.java.name, started().component!!.className)
        tapText(page, "联系客服")
        assertTrue(started().getStringExtra("url")!!.startsWith("http://h5.prod.example/kf/index.html"))
        tapText(page, "注销账号")
        assertEquals(ZhuxiaoActivity::class.java.name, started().component!!.className)
        tapText(page, "退出登录")
        // The logout popup is cancelled, not confirmed, so the user and the page stay for the
        // withdraw entry below.
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "取消"))
        tapInPopup(activity, "取消")
        tapText(page, "提现")
        // Withdraw is a destination inside this activity, not a started activity, so it is checked
        // by navigation and not by started().
        AppLaunch.waitForDestination(activity, R.id.normal2WithdrawFragment)
    }

    @Test
    fun j29_theInvitePageShowsTheLedgerAndCopiesTheCode() {
        val activity = minePage()
        val friend = otherUser()
        bind(friend, UserData.userId)
        val root = invitePage(activity).window.decorView
        // the friend's bind reward (0.50) is the income; the friend is first of the ranks, the config's amounts follow
        waitUntil("the income") { findText(root, "0.50元") != null }
        assertEquals(listOf("0元", "20元", "10元"), (1..3).map { rank -> rankMoney(root, rank) })
        // the carousel's turn comes for this user (a nickname of five or more is cut to four)
        val mine = "“${"游客${UserData.userId}".take(4)}..”邀请了1个好友，获得奖励0.50元"
        // Each check runs the carousel on by half a second, on both the wall clock and the looper,
        // until this user's line comes round.
        waitUntil("the carousel") { idle(500); findText(root, mine) != null }
        tapText(root, "我的邀请码：${UserData.userId}")
        assertEquals(UserData.userId, clipboard())
        assertEquals("已复制邀请码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j29_aFailedIncomeAnswerEndsTheInvitePagesLoading() = withConfig({
        // a stand-in whose income answer fails (its config lacks a value the answer needs)
        it.getAsJsonObject("invite").remove("riskDesc")
    }) {
        val invite = invitePage(minePage())
        waitUntil("the failed answer") { ShadowToast.getTextOfLatestToast()?.startsWith("bad request") == true }
        // single() fails if the activity holds no InviteFragment or more than one.
        val page = AppLaunch.all(invite.supportFragmentManager).filterIsInstance<InviteFragment>().single()
        assertFalse(page.helper.loadingView.isShown)
    }

    @Test
    fun j30_aTypedCodeBindsTheInviterAndShowsTheInviteReward() {
        val activity = minePage()
        val inviter = otherUser().first
        val invite = invitePage(activity)
        val root = invite.window.decorView
        waitUntil("the invite code entry") { findText(root, "填写邀请码") != null }
        tapText(root, "填写邀请码")
        val input = waitForPopup(invite).findViewById<EditText>(R.id.v_026a)
        // the code left empty (no digit: not looked up), then one of nobody: the prompts
        tapInPopup(invite, "确定")
        waitUntil("the prompt for no code") { ShadowToast.getTextOfLatestToast() == "请输入有效的验证码~" }
        // Cleared so the next wait matches only a toast shown after the next tap.
        ShadowToast.reset()
        input.setText("99999999")
        // 600 ms is over the half-second click guard, so the next tap on "确定" is taken and not
        // dropped.
        idle(600)
        tapInPopup(invite, "确定")
        waitUntil("the prompt for a code of nobody") { ShadowToast.getTextOfLatestToast() == "请输入有效的邀请码~" }
        input.setText(inviter)
        idle(600)
        tapInPopup(invite, "确定")
        waitUntil("the inviter") { popup(invite)?.let { findText(it.window!!.decorView, "游客$inviter") } != null }
        tapInPopup(invite, "确认绑定")
        waitUntil("the bound inviter") { ShadowToast.getTextOfLatestToast() == "绑定邀请人成功~" }
        // the page shows the inviter, and the bind reward once
        waitUntil("the reward") { popup(invite)?.let { findText(it.window!!.decorView, "+1元") } != null }
        assertNotNull(findText(root, "游客$inviter"))
        assertEquals(0, app.config.LocalSpData.inviteAmount)
    }

    @Test
    fun j31_inviteRecordsListTheFriendsAfterTheEmptyState() {
        val activity = minePage()
        val invite = invitePage(activity)
        val root = invite.window.decorView
        tapText(root, "邀请记录")
        waitUntil("the empty state") { findText(root, "暂无好友") != null }
        val friend = otherUser()
        bind(friend, UserData.userId)
        // Going back and opening the records again reloads the list with the friend bound after
        // the first load.
        invite.onBackPressed()
        // Lets the back step finish and the click guard pass before the next tap.
        idle(1000)
        tapText(root, "邀请记录")
        waitUntil("the friend's row") { findText(root, "游客${friend.first}") != null }
        // A bound friend who has not activated brings 0.00, unlike the 0.50 bind reward on the
        // income page.
        assertNotNull(findText(root, "0.00元"))
        tapText(root, "未激活")
        assertEquals("好友完成实名认证后激活", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j32_incomeRecordsListTheDaysAfterTheEmptyState() {
        val activity = minePage()
        val invite = invitePage(activity)
        val root = invite.window.decorView
        tapText(root, "我的收益")
        // v_01b6 is the empty state's view; it must hide once a day's row shows.
        waitUntil("the empty state") { invite.findViewById<View>(R.id.v_01b6)?.isShown == true }
        assertNotNull(findText(root, "好友完成实名认证后激活"))
        bind(otherUser(), UserData.userId)
        invite.onBackPressed()
        idle(1000)
        tapText(root, "我的收益")
        waitUntil("today's row") { findText(root, "0.50元") != null }
        // Today's row is dated month.day, zero-padded, in the default locale.
        assertNotNull(findText(root, SimpleDateFormat("MM.dd", Locale.getDefault()).format(Date())))
        assertTrue(!invite.findViewById<View>(R.id.v_01b6).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j33_theSharePosterGoesToWeChatWithTheQrOfTheShareLink() {
        val activity = minePage()
        val invite = invitePage(activity)
        tapText(invite.window.decorView, "邀请好友")
        val chooser = waitForStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.component!!.className)
        // Only this flag is masked out; the share intent may carry other flags as well.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ys.ddhj.utils.AppFileProvider", uri.authority)
        // the poster the uri names: its QR code is conf/url's link with the user's params
        val file = File(StorageUtil.getCacheDir(), uri.pathSegments.drop(1).joinToString("/"))
        val poster = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val link = qr(poster)
        assertTrue(link, link.startsWith("http://h5.prod.example/share/index.html?from=app&inviteCode=${UserData.userId}"))
        assertTrue(link, link.contains("userId=${UserData.userId}"))
    }

    @Test
    fun j52_theAgreementPagesAreTheBundledOnesAndTheirSchemasAct() {
        val activity = minePage()
        val root = mine(activity)
        tapText(root, "用户协议")
        // The browser page is built from the recorded intent by hand, because a started activity
        // is only recorded, not launched.
        val agreement = Robolectric.buildActivity(BrowserManorActvity::class.java, started()).setup().get()
        val web = agreement.findViewById<WebView>(R.id.browser_web_view)
        assertEquals("file:///android_asset/dist/ddhj_agreement.html", shadowOf(web).lastLoadedUrl)
        // the page's close link
        clickLink(web, "ne://btn-close")
        // The close link finishes the page itself. No back press is involved.
        assertTrue(agreement.isFinishing)

        tapText(root, "隐私政策")
        val privacy = Robolectric.buildActivity(BrowserManorActvity::class.java, started()).setup().get()
        val web2 = privacy.findViewById<WebView>(R.id.browser_web_view)
        assertEquals("file:///android_asset/dist/ddhj_privacy.html", shadowOf(web2).lastLoadedUrl)
        // the page's share link: the poster goes to WeChat
        clickLink(web2, "ne://callShareChannel?from=h5")
        // The share link sends the same WeChat share as the invite page's poster.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI",
            waitForStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.component!!.className)
    }

    @Test
    fun j53_theQqGroupEntryCopiesTheGroupNumber() {
        val activity = minePage()
        tapText(mine(activity), "QQ群")
        assertEquals("123456789", clipboard())
        assertEquals("已复制QQ群号", ShadowToast.getTextOfLatestToast())
    }

    /** The main page's mine tab, showing the user bp/user/info answers. */
    private fun minePage(): MainActivity {
        val activity = AppLaunch.mainPage()
        tapText(activity.window.decorView, "我的")
        // The wait needs the user's name, so bp/user/info has answered before any tap.
        waitUntil("the user from bp/user/info") { findText(activity.window.decorView, "游客${UserData.userId}") != null }
        // Starts from the launch are dropped, so started() sees only what the test's taps start.
        shadowOf(AppLaunch.app).clearNextStartedActivities()
        return activity
    }

    private fun invitePage(activity: MainActivity): InviteActivity {
        tapText(mine(activity), "邀请好友")
        return Robolectric.buildActivity(InviteActivity::class.java, started()).setup().get()
    }

    /** The activity the app started last (and only). */
    private fun started(): Intent {
        // Fails when nothing was started. Any further starts are cleared too, so they cannot reach
        // the next check.
        val intent = checkNotNull(shadowOf(AppLaunch.app).nextStartedActivity) { "nothing started" }
        shadowOf(AppLaunch.app).clearNextStartedActivities()
        return intent
    }

    /** The activity the app starts next, once it has started it. */
    private fun waitForStarted(): Intent {
        // Peeking leaves the intent in place for started() to take.
        waitUntil("an activity started") { shadowOf(AppLaunch.app).peekNextStartedActivity() != null }
        return started()
    }

    /** A link on the page tapped: the web view asks its client first, as a phone's does. */
    @Suppress("DEPRECATION")
    private fun clickLink(web: WebView, url: String) {
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The money on the invite page's rank card [rank]. */
    private fun rankMoney(root: View, rank: Int): String {
        // The rank label and tv_money sit in the same card, so the label's parent is the card.
        val card = checkNotNull(findText(root, "第${rank}位")).parent as View
        return card.findViewById<TextView>(R.id.tv_money).text.toString()
    }

    private fun qr(b: Bitmap): String {
        // getPixels fills row by row with a stride of the width, as RGBLuminanceSource expects.
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))),
            mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    /** [friend] binds [code] as its inviter's code, in its own app. */
    private fun bind(friend: Pair<String, String>, code: String) =
        assertTrue(call(friend.second, "friend/boundFriend?masterId=$code&code=$code&userId=${friend.first}")["result"].asJsonObject["success"].asBoolean)

    /** The clock runs on by [ms] (past a click guard, which reads the wall clock). */
    private fun idle(ms: Long) {
        // Sleep moves the wall clock past the click guard, and idleFor runs the looper's delayed
        // work. Neither alone does both.
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The mine page's own view (the main page's other tabs stay laid out beside it). */
    private fun mine(activity: MainActivity): View = fragments<MinePageFragment>(activity).single().requireView()

    private fun clipboard() = (AppLaunch.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    /** Another user of the stand-in (a visitor on another phone): its id and access key. */
    private fun otherUser(): Pair<String, String> {
        val c = URL(AppLaunch.apiRoot + "bp/user/register").openConnection() as HttpURLConnection
        // A fresh device id for each call, so each call registers a new user.
        c.setRequestProperty("deviceId", "friend-" + UUID.randomUUID())
        val key = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["result"].asJsonObject["accessKey"].asString
        // The id is the key's second "_" part: "a_42_b" gives "42".
        return key.split("_")[1] to key
    }

    /** What the stand-in answers the user of [key] on [path]. */
    private fun call(key: String, path: String): JsonObject {
        val c = URL(AppLaunch.apiRoot + path).openConnection() as HttpURLConnection
        c.setRequestProperty("accessKey", key)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }
}
