package com.ys.ddhj

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dj.repository.tab.DjTabFragment
import app.home.list.holder.DjViewHolder
import com.android.base.view.CircularProgressView
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.fragments
import com.ys.ddhj.AppLaunch.views
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.AppLaunch.withConfig
import com.ys.ddhj.aext.ui.djdetail.DJDetailFragment
import com.ys.ddhj.aext.weights.LunPanView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The watch-time red-bag ring (job J19), from MainActivity while an episode of a drama plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class RingJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j19_theRingFillsWhileAnEpisodePlaysReportsALapAndStopsOffThePlayer() {
        // The controller is kept, not only its activity, so the test can pause and resume the
        // activity later.
        val controller = AppLaunch.startToLogin()
        val activity = controller.get()
        openADrama(activity)
        val ring = activity.binding.lunPanView

        // the episode plays (once the stand-in's unlock list is in): the ring shows and fills
        waitUntil("the episode") { idleFor(200); views(activity.window.decorView).any { it is TextView && it.text.endsWith("播放中") } }
        // Three more seconds of ticks, so the ring has drawn more than 5% before it is measured.
        idle(3)
        assertTrue(ring.isShown)
        assertTrue(filled(ring) > 0.05f)

        // a lap (the config's 30 s) is reported to the stand-in; the ring shows the reward it answers and counts the lap
        waitUntil("the lap counted") { idleFor(200); findText(ring, "1/5") != null }
        // The reward label is the ring's only TextView that starts with "+", and single() fails if
        // there is none or more than one. For example, "+30" gives 30; text that is not digits
        // after the sign makes toLong() throw.
        val reward = views(ring).filterIsInstance<TextView>().single { it.text.startsWith("+") }.text.toString().drop(1).toLong()
        assertTrue(reward > 0)
        // The balance is taken after the lap is counted, so the last check sees only coins added
        // off the player.
        val balance = activity.viewModel.coinTotal().value

        // paused (the app goes to the background), the ring stops and counts no lap; back in front, it turns on
        controller.pause()
        // Forty seconds is longer than the 30 s lap, so a ring that kept running while paused
        // would have counted a second lap.
        idle(40)
        assertFalse(activity.viewModel.isLotteryRunning())
        // The exact 0 shows that stopping clears the drawn progress instead of holding it.
        assertEquals(0f, filled(ring))
        assertEquals(1, activity.viewModel.lotteryRound().value)
        controller.resume()
        idle(2)
        assertTrue(filled(ring) > 0f)

        // back from the player to the main page: the ring stops, no lap is reported off the player
        tap(fragments<DJDetailFragment>(activity).single().binding.iconImage)
        waitUntil("the main page") { destination(activity) == R.id.home_fragment }
        // Again longer than one lap, so any lap reported off the player would show in the round or
        // the balance.
        idle(40)
        assertFalse(activity.viewModel.isLotteryRunning())
        assertEquals(0f, filled(ring))
        assertEquals(1, activity.viewModel.lotteryRound().value)
        assertEquals(balance, activity.viewModel.coinTotal().value)
    }

    @Test
    fun j19_aLapTheStandInRefusesStopsTheRing() = withConfig({
        // the first lap is past a target of 0: the stand-in answers it with no success
        it.getAsJsonObject("gameMessage").getAsJsonObject("circleRedBag").addProperty("target", 0)
    }) {
        val activity = AppLaunch.startToLogin().get()
        openADrama(activity)
        // The first lap has to be counted before the stop is checked, or a ring that never ran
        // would also pass.
        waitUntil("the first lap") { idleFor(200); activity.viewModel.lotteryRound().value == 1 }
        // the stand-in's answer stops the ring there, at one lap
        waitUntil("the ring stopped") { idleFor(200); !activity.viewModel.isLotteryRunning() }
        assertEquals(1, activity.viewModel.lotteryRound().value)
        // Three more seconds show that the refused ring stays stopped and does not start again.
        idle(3)
        assertFalse(activity.viewModel.isLotteryRunning())
    }

    @Test
    fun j19_eachRewardTheRingShowsRunsItsOwnCallbackOnce() {
        // A bare Activity tests the ring alone, without the app's start-up flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ring = LunPanView(activity).also { activity.setContentView(it) }
        val ended = mutableListOf<Int>()
        ring.showReward(1) { ended += 1 }
        waitUntil("the first reward") { idleFor(200); ended.isNotEmpty() }
        // The second reward is shown only after the first callback has run.
        ring.showReward(2) { ended += 2 }
        waitUntil("the second reward") { idleFor(200); ended.size > 1 }
        // One more second gives a repeated callback time to run; the exact list [1, 2] then shows
        // that each callback ran once, in order.
        idle(1)
        assertEquals(listOf(1, 2), ended)
    }

    /** A new user skips the login, picks a genre, takes the new user's card and opens a drama of the feed. */
    private fun openADrama(activity: MainActivity) {
        tap(activity.findViewById<CheckBox>(R.id.checkBox))
        tapText(activity.window.decorView, "跳过")
        AppLaunch.waitForMainPage(activity)
        tapInPopup(activity, "都喜欢")
        waitUntil("the new-user card") { popup(activity)?.findViewById<View>(R.id.cardImage) != null }
        tap(popup(activity)!!.findViewById(R.id.cardImage))
        waitUntil("the reward") { idleFor(200); popup(activity)?.let { findText(it.window!!.decorView, "领取") } != null }
        AppLaunch.createSurfaces(activity.window.decorView)
        tapInPopup(activity, "领取")
        waitUntil("the feed") {
            idleFor(200)
            // Several tab fragments can exist and some have no view yet, so the wait looks for one
            // with a view and rows.
            popup(activity) == null && fragments<DjTabFragment>(activity).any { it.view != null && it.binding.teacherCourseList.childCount > 0 }
        }
        // This picks the same tab the wait found; a fragment without a view is skipped before its
        // binding is read.
        val list = fragments<DjTabFragment>(activity).first { it.view != null && it.binding.teacherCourseList.childCount > 0 }.binding.teacherCourseList
        // Rows held by other view holders are skipped, and first() fails if the list has no drama
        // row.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it) is DjViewHolder })
        AppLaunch.waitForDestination(activity, R.id.el_fragment_dj_detail)
    }

    /** How far the ring is drawn (0 to 1). */
    private fun filled(ring: View): Float {
        val view = views(ring).filterIsInstance<CircularProgressView>().single()
        // The private field "progress" is read by reflection, so renaming it breaks this test when
        // it runs, not when it compiles.
        return CircularProgressView::class.java.getDeclaredField("progress").apply { isAccessible = true }.getFloat(view)
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The main looper's clock runs on [seconds] (the ring's ticks, the player's clock). */
    private fun idle(seconds: Int) = repeat(seconds * 5) { idleFor(200) }
}
