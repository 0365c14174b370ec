package com.ys.ddhj

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.policy.AdPolicyHolder
import app.config.AppInfoData
import app.config.BusConfData
import app.config.UserData
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.wechat.WeChatStandIn
import java.time.Duration

/** The reward video's gates (J41), the attribution reports (J42) and the lock check (J43), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class AdsLockJobsTest {
    /**
     * Every test here shows reward popups, so each one needs the rule that ends their animation
     * threads before the display goes.
     */
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j41_rewardVideoIsPaidOnCloseAndItsGatesRefuse() {
        val activity = startOnMain()
        // the main page's treasure box pays its reward for a video
        openBox(activity)

        // This is cleared in finally, so a failed assertion never leaves exposure refused for the
        // tests after this one.
        System.setProperty("adsdk.exposure.allowed", "false")
        try {
            // the ad SDK allows no exposure: the app's limit toast, and no reward
            tapReceive(activity)
            assertEquals(LIMIT_TIP, ShadowToast.getTextOfLatestToast())
            assertNull(rewardShown(activity))
            // the store-review build asks for no ad: the reward comes all the same
            AppInfoData.channel = "ddhjoppo"
            tapReceive(activity)
            assertTrue(waitForReward(activity).matches(Regex("\\+[1-9]\\d*")))
        } finally {
            // The other steps expect ads to show, so the channel the tests run on is put back.
            AppInfoData.channel = "ddhjcszy"
            System.clearProperty("adsdk.exposure.allowed")
        }

        // no ads left for today: the same toast
        waitForBox(activity)
        openBox(activity)
        val left = BusConfData.leftAds
        BusConfData.leftAds = 0
        // Clearing the toasts makes the assertion read this tap's toast, not the one left by the
        // exposure check.
        ShadowToast.reset()
        tapReceive(activity)
        assertEquals(LIMIT_TIP, ShadowToast.getTextOfLatestToast())
        // leftAds is put back at once, so the video tap below sees the count it had before.
        BusConfData.leftAds = left

        // the video shows, rewards and closes: the reward is paid on close
        tapReceive(activity)
        // The reward must be "+" and a positive whole number with no leading zero: "+300" passes,
        // "+0" fails.
        assertTrue(waitForReward(activity).matches(Regex("\\+[1-9]\\d*")))

        // the next video within the app's cooldown (scanVideoLimit seconds) is refused
        waitForBox(activity)
        openBox(activity)
        tapReceive(activity)
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("不能频繁观看视频，请于\\d+秒后重试")))
    }

    @Test
    fun j42_signUpAndRewardVideoAreReportedWithTheDeviceId() {
        // The id callback sets this, and the assertion below dereferences it, so the ids must be
        // loaded by the time the sign-up report arrives.
        var did: String? = null
        // The observer is added before the app starts, so it hears this start's id load.
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(deviceId: String, installId: String, ssid: String) { did = deviceId }
            override fun onRemoteIdGet(changed: Boolean, oldDid: String, newDid: String, oldIid: String, newIid: String,
                                       oldSsid: String, newSsid: String) {}
            override fun onRemoteConfigGet(changed: Boolean, config: JSONObject) {}
            override fun onRemoteAbConfigGet(changed: Boolean, config: JSONObject) {}
            override fun onAbVidsChange(vids: String, triggerVids: String) {}
        })
        val activity = AppLaunch.startToLogin().get()
        // the user signs up with WeChat: an account new to the backend
        WeChatStandIn.install(AppLaunch.app)
        tap(activity.findViewById(R.id.checkBox))
        tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        AppLaunch.waitForMainPage(activity)
        tapInPopup(activity, "都喜欢") // a first start's genre popup
        // sf/rk/cs as the stand-in received it from this user: device id, type, subtype
        val reports = {
            AppLaunch.server!!.reports().filter { it["userId"] == UserData.userId }.map { listOf(it["did"], it["dtype"], it["subDType"]) }
        }
        waitUntil("the sign-up report") { reports().isNotEmpty() }
        // There is exactly one report: type 3, no subtype, with the device id that AppLog gave.
        assertEquals(listOf(listOf(did!!, "3", null)), reports())

        // a reward on the store-review build shows no ad and reports nothing
        openBox(activity)
        // This reward comes between the sign-up and the video, so a report from it would push the
        // count below past 3.
        AppInfoData.channel = "ddhjoppo"
        try {
            tapReceive(activity)
            waitForReward(activity)
        } finally {
            AppInfoData.channel = "ddhjcszy"
        }

        // a reward video reports its show (4/5) and its rewarded close (4/6)
        waitForBox(activity)
        openBox(activity)
        tapReceive(activity)
        waitForReward(activity)
        // The wait ends at three or more, and the exact count is checked after it.
        waitUntil("the video's reports") { reports().size >= 3 }
        // The reports are compared as a set because the show and close reports need not arrive in
        // that order.
        assertEquals(setOf(listOf(did, "3", null), listOf(did, "4", "5"), listOf(did, "4", "6")), reports().toSet())
        // The size check catches a repeated report or one from the store-review reward, which the
        // set comparison would hide.
        assertEquals(3, reports().size)
    }

    @Test
    fun j43_aBlacklistedPackageLocksTheDeviceAndTheAdPolicy() = AppLaunch.withConfig({ it.addProperty("newUserReward", 12000) }) {
        // The policy is taken before the lock, and the same object must stop loading its cache
        // once the device is locked.
        val policy = AdPolicyHolder.holder.getPolicy()
        assertTrue(policy.shouldLoadCache())
        // a package on the backend's blacklist is installed: the startup's lock check (sf/config/check) locks the device
        shadowOf(AppLaunch.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.autoclicker" })
        val activity = AppLaunch.startToLogin().get()
        assertTrue(AppInfoData.locked)
        assertFalse(policy.shouldLoadCache())
        // the stand-in refuses the locked device's account a withdrawal (-2): the withdraw page shows the account tip
        AppLaunch.newUserHome(activity, weChat = true)
        AppLaunch.withdrawPage(activity)
        tapText(activity.window.decorView, "立即提现")
        assertNotNull(AppLaunch.findText(AppLaunch.waitForPopup(activity).window!!.decorView, "账号异常，暂时无法提现"))

        // its next start, the package gone: the stand-in still knows the device as locked
        shadowOf(AppLaunch.app.packageManager).deletePackage("com.example.autoclicker")
        // This drops the cached package list and the saved reward time, as a real new process
        // would.
        AppLaunch.newProcess()
        AppLaunch.waitForMainPage(AppLaunch.start().get())
        assertTrue(AppInfoData.locked)
    }

    private fun startOnMain(): MainActivity {
        val activity = AppLaunch.startToLogin().get()
        tap(activity.findViewById(R.id.checkBox))
        tapText(activity.window.decorView, "跳过")
        AppLaunch.waitForMainPage(activity)
        tapInPopup(activity, "都喜欢") // a first start's genre popup
        return activity
    }

    /** Taps the main page's treasure box once it can be opened: its reward popup shows. */
    private fun openBox(activity: MainActivity) {
        // A null detail has not loaded yet, and a userDownTime above 0 means the box is still
        // counting down.
        waitUntil("the treasure box") { activity.viewModel.boxDetail.value.let { it != null && it.userDownTime == 0 } }
        tap(activity.findViewById<View>(R.id.v_056d))
    }

    /** Waits out the box's cooldown, on the stand-in's clock and on the app's countdown. */
    private fun waitForBox(activity: MainActivity) {
        // The wait runs one second past the countdown so it has surely reached zero: with 30 left,
        // both clocks move 31 s.
        val seconds = activity.viewModel.boxDetail.value!!.userDownTime + 1L
        AppLaunch.server!!.shiftClock(seconds * 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** The box popup's "领取", tapped more than half a second after the last tap (the app drops a quicker repeat). */
    private fun tapReceive(activity: MainActivity) {
        // This is real time, more than the half second within which the app drops a repeat tap.
        Thread.sleep(600)
        tapInPopup(activity, "领取")
    }

    private fun waitForReward(activity: MainActivity): String {
        waitUntil("a reward popup") { rewardShown(activity) != null }
        return rewardShown(activity)!!
    }

    /** The "+amount" of the reward popup showing, if one shows. */
    private fun rewardShown(activity: MainActivity): String? {
        val root = popup(activity)?.window?.decorView ?: return null
        // Only shown views count, so a hidden "+" text in the popup is never taken for the reward.
        return (AppLaunch.views(root).firstOrNull { it is TextView && it.isShown && it.text.startsWith("+") } as TextView?)?.text?.toString()
    }

    private companion object {
        /** The app's own limit toast (BusConfData's, the stand-in's config gives none). */
        const val LIMIT_TIP = "观看广告次数达到上限～"
    }
}
