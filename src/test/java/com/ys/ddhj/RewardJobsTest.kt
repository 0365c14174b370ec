package com.ys.ddhj

import android.app.Activity
import android.graphics.Typeface
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.config.BusConfData
import app.config.UserData
import app.dj.repository.DramaHomeFragment
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.SoundManager
import app.ui.popup.dialog.PopupDialogFragment
import app.ui.task.TaskFragment
import com.android.base.bus.channel.getEventChannel
import com.google.gson.Gson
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
import com.ys.ddhj.normalbus.network.model.ScreenAd
import com.ys.ddhj.normalbus.ui.main.MainFragment
import com.ys.ddhj.normalbus.weights.DefaultTextView
import com.ys.ddhj.normalbus.weights.RewardAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The rewards (jobs J20-J23, J40, J54): the task tab, sign-in, doubling, the treasure box, interstitials, sounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class RewardJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j20_theTaskTabListsTasksPlaysTheTaskVideoAndOpensWithdraw() {
        val activity = AppLaunch.mainPage()
        val task = taskTab(activity)
        val list = task.binding.recyclerView
        assertNotNull(findText(list, "观看广告视频0/5"))
        // the video task's video pays (100 eCPM: 500 coins)
        tapText(list, "看视频领红包")
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "+500"))
        tapInPopup(activity, "我知道了")
        // The 9000 after sign-in plus the video's 500 gives 9500.
        until("the new balance") { task.binding.ninthText.text.startsWith("9500≈") }
        // the video task cools down, the ad task counts the video
        until("the ad task's progress") { findText(list, "观看广告视频1/5") != null }
        val button = rowOf(list, "看视频领红包").findViewById<TextView>(R.id.v_0b61) // DetailItemBinding.thirdText
        // A five-minute cool-down shows as 05:00 down to 04:00-something while the test runs.
        assertTrue(Regex("0[45]:[0-5][0-9]").matches(button.text))
        // the header's withdraw entry
        tap(task.binding.secondImage)
        AppLaunch.waitForDestination(activity, R.id.normal2WithdrawFragment)
    }

    @Test
    fun j21_theTaskTabSignsInOnceADay() {
        val activity = AppLaunch.mainPage()
        tapText(activity.window.decorView, "赚钱")
        val signed = waitForPopup(activity).window!!.decorView
        assertNotNull(findText(signed, "+1000"))
        assertNotNull(findText(signed, "第1天签到奖励已到账"))
        tapInPopup(activity, "我知道了")
        val task = taskPage(activity)
        // The new user's 8000 plus the day-1 sign-in's 1000 gives 9000.
        until("the new balance") { task.binding.ninthText.text.startsWith("9000≈") }
        assertEquals("已签1/7天", task.binding.sixteenthText.text.toString())

        // a new start the same day: the task tab shows the day signed, no second reward shows and the balance stays
        AppLaunch.newProcess()
        val again = AppLaunch.start().get()
        AppLaunch.waitForMainPage(again)
        tapText(again.window.decorView, "赚钱")
        val page = taskPage(again)
        until("the day's sign-in state") { page.binding.sixteenthText.text.toString() == "已签1/7天" }
        // About 2 s of looper time, with some wall time, for a late second reward popup to show if
        // one were coming.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
        assertNull(popup(again))
        assertTrue(page.binding.ninthText.text.startsWith("9000≈"))
    }

    @Test
    fun j22_aClaimedTaskDoublesThroughItsVideos() = withConfig({
        // videos one after another (no 15 s between them), the ad task done after one video
        it.getAsJsonObject("conf").addProperty("scanVideoLimit", 0)
        // tasks[1] is the ad-video task, so one video completes it (1/1).
        it.getAsJsonArray("tasks")[1].asJsonObject.addProperty("target", 1)
    }) {
        val activity = AppLaunch.mainPage()
        val task = taskTab(activity)
        val list = task.binding.recyclerView
        tapText(list, "看视频领红包")
        tapInPopup(activity, "我知道了")
        until("the ad task done") { findText(list, "观看广告视频1/1") != null }
        // the finished task is claimed: 2000 coins, 3 doubling videos offered
        tapText(list, "观看广告视频")
        var double = waitForPopup(activity).window!!.decorView
        assertNotNull(findText(double, "+2000"))
        assertNotNull(findText(double, "可连续翻倍3次"))
        tap(inPopup(activity, R.id.v_011c)) // FireAnimBinding.iconImage: the video
        // Each double adds 500 to the 2000: 2500, 3000, then 3500 after the third.
        until("the doubled reward") { popup(activity)?.window?.decorView?.let { findText(it, "+2500") } != null }
        double = popup(activity)!!.window!!.decorView
        assertNotNull(findText(double, "可连续翻倍2次"))
        // The same button again within half a second would be dropped by the click guard.
        tapAgain(inPopup(activity, R.id.v_011c))
        until("the second double") { findText(double, "+3000") != null }
        tapAgain(inPopup(activity, R.id.v_011c))
        // the last double closes it: the whole reward shows
        until("the final reward") { popup(activity)?.window?.decorView?.let { findText(it, "+3500") } != null }
        tapInPopup(activity, "我知道了")
        // The 9500 after the video plus 3500 gives 13000.
        until("the new balance") { task.binding.ninthText.text.startsWith("13000≈") }
        until("the ad task claimed") { findText(rowOf(list, "观看广告视频"), "已领奖") != null }
    }

    @Test
    fun j23_theTreasureBoxOpensByItsVideoThenCoolsDown() {
        val activity = AppLaunch.mainPage()
        val main = mainFragment(activity)
        val header = AppLaunch.fragments<DramaHomeFragment>(activity).single().mBinding.coinsText
        // A new user's balance before any sign-in is 8000.
        until("the new user's reward in the header") { header.text.startsWith("8000≈") }
        assertEquals("开宝箱", main.binding.titleText.text.toString())
        tap(main.binding.lottieView)
        assertNotNull(findText(waitForPopup(activity).window!!.decorView, "领取"))
        tapInPopup(activity, "领取")
        until("the box reward") { popup(activity)?.window?.decorView?.let { findText(it, "额外奖励") } != null }
        tapInPopup(activity, "我知道了")
        // the home tab, shown since the start, takes the reward into its header
        until("the header's new balance") { header.text.toString().substringBefore("≈").toLong() > 8000 }
        // the box counts down, and while it does it does not open
        until("the count-down") { Regex("0[45]:[0-5][0-9]").matches(main.binding.titleText.text) }
        tapAgain(main.binding.lottieView)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("后可再次开启宝箱"))
        assertNull(popup(activity))
    }

    @Test
    fun j40_anInterstitialShowsAfterRewardPopupsAtTheLaddersCount() = withConfig({
        // a new user's interstitial comes with every second reward popup
        it.getAsJsonObject("conf").add("screenAd", JsonParser.parseString("""{"ladderAgeNum": [{"age": 0, "num": [2, 2]}]}"""))
    }) {
        val activity = AppLaunch.mainPage()
        val task = taskTab(activity)
        // The sign-in popup shown by taskTab counts as the first reward popup.
        assertNull("no interstitial after the first reward popup", interstitial(activity))
        tapText(task.binding.recyclerView, "看视频领红包")
        tapInPopup(activity, "我知道了")
        // The video's popup is the second, which the ladder's [2, 2] answers with an interstitial.
        until("the interstitial") { interstitial(activity) != null }
        tapText(interstitial(activity)!!, "×")
        assertNull(interstitial(activity))
    }

    @Test
    fun j40_theLadderOfTheConfigIsKeptInStorage() {
        // what the next process reads before its config arrives
        BusConfData.screenAd = Gson().fromJson("""{"ladderAgeNum": [{"age": 3, "num": [2, 4]}]}""", ScreenAd::class.java)
        val stored = BusConfData.mmkv.decodeParcelable("screenAd", ScreenAd::class.java)!!.ladderAgeNum.single()
        assertEquals(3 to listOf(2, 4), stored.age to stored.num)
    }

    @Test
    fun j20_theRewardFlyInsThreadEndsWithItsView() {
        val content = Robolectric.buildActivity(Activity::class.java).setup().get().findViewById<ViewGroup>(android.R.id.content)
        val view = RewardAnimationView(content.context, null)
        content.addView(view)
        // single() fails if the view started no such thread, or if one is left over from another
        // view.
        val thread = Thread.getAllStackTraces().keys.single { it.name == RewardAnimationView::class.java.name }
        content.removeView(view)
        // Waits at most 5 s, so a thread that never ends fails the test instead of hanging it.
        thread.join(5_000)
        assertFalse(thread.isAlive)
    }

    @Test
    fun j20_aRewardTextTakesTheStyleItIsGiven() {
        val text = DefaultTextView(AppLaunch.app)
        text.setTextType(Typeface.BOLD)
        assertEquals(Typeface.BOLD, text.typeface?.style)
    }

    @Test
    fun j54_tapsAndRewardsPlayTheirSounds() {
        val activity = AppLaunch.mainPage()
        val sounds = shadowOf(soundPool(activity))
        // Cleared so the sounds of the launch do not count.
        sounds.clearPlayed()
        taskTab(activity)
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_btn_click))
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_final))
    }

    /** A reward popup closed by its button ends its lifecycle, so what observes it lets it go. */
    @Test
    fun popups_aClosedRewardPopupEndsItsLifecycle() {
        val activity = AppLaunch.mainPage()
        tapText(activity.window.decorView, "赚钱")
        waitForPopup(activity)
        // The popup is a framework fragment, found through fragmentManager and not
        // supportFragmentManager.
        val signIn = activity.fragmentManager.fragments.filterIsInstance<PopupDialogFragment>().single { it.isShowing }
        tapInPopup(activity, "我知道了")
        until("the popup closed") { !signIn.isAdded }
        assertEquals(Lifecycle.State.DESTROYED, signIn.lifecycle.currentState)
    }

    /** The task tab's and the home's receivers of the event bus let go of it when the main page ends. */
    @Test
    fun bus_theEndedMainPageLetsGoOfTheBus() {
        AppLaunch.newProcess()
        // Counted on a fresh process, before the main page subscribes.
        val left = subscriptions()
        AppLaunch.mainPage()
        assertTrue(subscriptions() > left)
        AppLaunch.newProcess()
        // The main page of the previous process has ended, so its subscriptions must be gone.
        assertEquals(left, subscriptions())
    }

    /** The bus's open subscriptions (its BroadcastChannel keeps them in the field subscribers). */
    private fun subscriptions() =
        (getEventChannel().javaClass.getDeclaredField("subscribers").apply { isAccessible = true }.get(getEventChannel()) as List<*>).size

    /** Taps the task tab, takes the day's sign-in reward and waits for the new balance. */
    private fun taskTab(activity: MainActivity): TaskFragment {
        tapText(activity.window.decorView, "赚钱")
        // Each test starts a fresh process, so the day's sign-in popup always comes first.
        tapInPopup(activity, "我知道了")
        val task = taskPage(activity)
        until("the sign-in reward") { task.binding.ninthText.text.startsWith("9000≈") }
        return task
    }

    /** The task list's row that shows [title]. */
    private fun rowOf(list: ViewGroup, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { findText(it, title) != null }

    /** The interstitial ad over the activity's content, if one shows. */
    private fun interstitial(activity: MainActivity): View? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Child 0 is the page itself. An interstitial is laid over it as a later child.
        return (1 until content.childCount).map { content.getChildAt(it) }.firstOrNull { findText(it, "广告") != null }
    }

    /** The SoundPool of the activity's MainViewModel (its SoundManager). */
    private fun soundPool(activity: MainActivity): SoundPool {
        // The SoundManager is held in the field pushRepository.
        val manager = MainViewModel::class.java.getDeclaredField("pushRepository").apply { isAccessible = true }.get(activity.viewModel)
        return SoundManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(manager) as SoundPool
    }

    /** A tap on a button tapped just before: the app takes one tap a half second (ClickUtils). */
    private fun tapAgain(view: View) {
        // The guard reads the wall clock, so a real sleep is needed; looper time alone would not
        // pass it.
        Thread.sleep(500)
        tap(view)
    }

    /** The view with [id] in the popup now showing. */
    private fun inPopup(activity: MainActivity, id: Int): View = waitForPopup(activity).window!!.decorView.findViewById(id)

    private fun mainFragment(activity: MainActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MainFragment

    private fun taskPage(activity: MainActivity) =
        mainFragment(activity).childFragmentManager.fragments.filterIsInstance<TaskFragment>().single()

    /** Waits while the main looper's clock runs on (animations, count-downs). */
    private fun until(what: String, done: () -> Boolean) = waitUntil(what) {
        // Each check first runs the looper on by 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }
}
