package com.ys.ddhj

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.config.UserData
import app.dj.repository.tab.DjTabFragment
import app.dj.search.DjSearchFragment
import app.client.core.feature.home.history.DjHistoryModel
import com.google.gson.JsonParser
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.fragments
import com.ys.ddhj.AppLaunch.views
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tap
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.tapText
import com.ys.ddhj.AppLaunch.waitForDestination
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.aext.room.push.DjHitDatabase
import com.ys.ddhj.aext.ui.djdetail.DJDetailFragment
import com.ys.ddhj.normalbus.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tellato.recommend.DjRecommendFragment
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** The dramas (jobs J14-J18, J49): the player and its unlock (with J15, the video's reward), history, the recommend feed, search, play tracking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class DramaJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    /**
     * Runs once before the class's tests. The cut copy goes to a temp file, and the file under
     * stubs/sdk is left as it is.
     */
    companion object {
        /** The catalogue with 甜蜜来电 (1006) cut to its 3 free episodes, so that it can be played to its end. */
        @BeforeClass
        @JvmStatic
        fun shortDrama() {
            val catalogue = JsonParser.parseString(File("stubs/sdk/dp-catalogue.json").readText()).asJsonObject
            // single() fails if drama 1006 is missing or listed twice.
            catalogue.getAsJsonArray("dramas").map { it.asJsonObject }.single { it.get("id").asInt == 1006 }.addProperty("total", 3)
            val file = File.createTempFile("dp-catalogue", ".json").apply { writeText(catalogue.toString()); deleteOnExit() }
            // The path is handed over by system property before any test starts the app.
            System.setProperty("dp.catalogue", file.path)
        }
    }

    @Test
    fun j14_aLockedEpisodeUnlocksByItsVideoStaysUnlockedAndBackReturnsToTheSameMainPage() {
        val activity = AppLaunch.mainPage()
        val main = mainFragment(activity)
        openFromHome(activity, "重生之逆风翻盘")
        until("episode 1") { episode(activity) == 1 }
        // the 4th episode is past the free ones: its unlock popup offers the 3 episodes from it for a video
        pick(activity, 4)
        // The popup offers 3 episodes from the 4th, so one video unlocks episodes 4, 5 and 6.
        assertNotNull(findText(AppLaunch.waitForPopup(activity).window!!.decorView, "看一个视频可解锁3集"))
        tapInPopup(activity, "看视频解锁")
        until("the unlock reward") { popup(activity)?.window?.decorView?.let { findText(it, "我知道了") } != null }
        tapInPopup(activity, "我知道了")
        // the video's reward (J15: 500 coins at the stand-in's eCPM) flies into the balance
        until("the reward in the balance") { findText(detail(activity).binding.titleText, "0.85元") != null }
        until("episode 4") { episode(activity) == 4 }
        // back: the same main page, on the same tab
        tap(detail(activity).binding.iconImage)
        waitForDestination(activity, R.id.home_fragment)
        // Back must return to the same MainFragment instance, not a recreated one.
        assertSame(main, mainFragment(activity))
        assertEquals(0, main.binding.viewPager.currentItem)
        // opened again, the stand-in keeps the unlock: the 6th episode plays without a popup
        openFromHome(activity, "重生之逆风翻盘")
        until("episode 1") { episode(activity) == 1 }
        // Episode 6 is the last of the 3 that the 4th's video unlocked.
        pick(activity, 6)
        until("episode 6") { episode(activity) == 6 }
        assertNull(popup(activity))
    }

    @Test
    fun j14_theLastEpisodeOffersToWatchAgainOrToGoHome() {
        val activity = AppLaunch.mainPage()
        openFromHome(activity, "甜蜜来电")
        // With the total cut to 3 in shortDrama, episode 3 is the drama's last.
        pick(activity, 3)
        until("the end") { popup(activity)?.window?.decorView?.let { findText(it, "重新观看") } != null }
        tapInPopup(activity, "重新观看")
        until("episode 1 again") { episode(activity) == 1 }
        pick(activity, 3)
        // The second end offers 返回首页 as well.
        until("the end") { popup(activity)?.window?.decorView?.let { findText(it, "返回首页") } != null }
        tapInPopup(activity, "返回首页")
        waitForDestination(activity, R.id.home_fragment)
    }

    @Test
    fun j16_aPlayedDramaIsListedInTheHistoryTab() {
        val activity = AppLaunch.mainPage()
        openFromHome(activity, "重生之逆风翻盘")
        until("episode 1") { episode(activity) == 1 }
        tap(detail(activity).binding.iconImage)
        waitForDestination(activity, R.id.home_fragment)
        tapText(mainFragment(activity).binding.tabLayout, "追剧")
        val history = fragments<DjHistoryModel>(activity).single().binding.teacherCourseList
        until("the history row") { findText(history, "重生之逆风翻盘") != null }
    }

    @Test
    fun j17_theRecommendTabPlaysAddsToHistoryAndMovesOnAfterTheDetail() {
        val activity = AppLaunch.mainPage()
        tapText(mainFragment(activity).binding.tabLayout, "短剧推荐")
        val recommend = fragments<DjRecommendFragment>(activity).single()
        // The adapter is null until the fragment sets it up; "== true" counts null as not yet.
        until("the feed plays") { recommend.adapter?.data?.isNotEmpty() == true && playing(recommend.binding.listView) }
        val first = recommend.adapter!!.data[0].title
        tapText(recommend.binding.listView, "追剧")
        tapText(mainFragment(activity).binding.tabLayout, "追剧")
        val history = fragments<DjHistoryModel>(activity).single().binding.teacherCourseList
        until("the history row") { findText(history, first) != null }
        // the feed's first episode ends: the detail opens at episode 2, and back from it the feed plays the next drama
        tapText(mainFragment(activity).binding.tabLayout, "短剧推荐")
        // The feed's first episode has to play to its end on the looper's clock, advanced 1 s per
        // check.
        waitUntil("the detail", 120_000) { idleFor(1000); destination(activity) == R.id.el_fragment_dj_detail }
        until("episode 2") { episode(activity) == 2 }
        tap(detail(activity).binding.iconImage)
        waitForDestination(activity, R.id.home_fragment)
        // Position 1: the feed has moved on from the first drama at position 0.
        until("the next drama") { recommend.currentPosition == 1 && playing(recommend.binding.listView) }
    }

    @Test
    fun j18_searchFindsDramasByKeywordAndListsItsHotWordsOnce() {
        val activity = AppLaunch.mainPage()
        tapText(activity.window.decorView, "搜索")
        waitForDestination(activity, R.id.djSearchFragment)
        val search = fragments<DjSearchFragment>(activity).single()
        // Three hot words. The same count after the return from the detail shows they were not
        // added again.
        assertEquals(3, search.binding.listView.adapter!!.itemCount)
        tapText(search.binding.listView, "重生")
        until("the results") { findText(search.binding.resultList, "重生归来当首富") != null }
        // Two results for 重生.
        assertEquals(2, search.binding.resultList.adapter!!.itemCount)
        // a result opens the detail; back, the hot words still show once
        tapText(search.binding.resultList, "重生之逆风翻盘")
        waitForDestination(activity, R.id.el_fragment_dj_detail)
        tap(detail(activity).binding.iconImage)
        waitForDestination(activity, R.id.djSearchFragment)
        assertEquals(3, search.binding.listView.adapter!!.itemCount)
        // an empty keyword finds nothing
        tapText(search.binding.root, "清除")
        tapText(search.binding.root, "搜索")
        until("no results") { search.binding.resultList.adapter!!.itemCount == 0 }
    }

    @Test
    fun j49_anEpisodeIsTrackedOnceAndItsEndReportedToTheTasks() {
        val activity = AppLaunch.mainPage()
        openFromHome(activity, "甜蜜来电")
        until("episode 1") { episode(activity) == 1 }
        // 10 s in, the episode is tracked (a row of the app's database)
        val dao = DjHitDatabase.getDatabase().pushDao()
        // The lookup runs on a thread of its own, and get() blocks until it has the row or null.
        // The key is the user, the drama id as a string and the episode number.
        until("the episode's hit") { Executors.newSingleThreadExecutor().submit<Any?> { dao.findHit(UserData.getUserIdAsLong(), "1006", 1) }.get() != null }
        until("episode 2") { episode(activity) == 2 }
        tap(detail(activity).binding.iconImage)
        waitForDestination(activity, R.id.home_fragment)
        tapText(mainFragment(activity).binding.tabLayout, "赚钱")
        tapInPopup(activity, "我知道了")
        // One watched episode counts towards the task's 10.
        until("the task's progress") { findText(activity.window.decorView, "观看短剧集数1/10") != null }
    }

    /** Opens the drama with [title] from the home page's category list. */
    private fun openFromHome(activity: MainActivity, title: String) {
        // Several category pages may exist at once, so the one on screen is taken. isShown needs
        // the view and all its ancestors visible.
        val list = fragments<DjTabFragment>(activity).first { it.view != null && it.view!!.isShown }.binding.teacherCourseList
        until("the feed") { findText(list, title) != null }
        tapText(list, title)
        waitForDestination(activity, R.id.el_fragment_dj_detail)
        AppLaunch.createSurfaces(activity.window.decorView)
    }

    /** Picks episode [number] in the player's episode panel. */
    private fun pick(activity: MainActivity, number: Int) {
        // A tap on the player brings up the episode panel, which lists "第N集".
        tap(detail(activity).binding.contentLayout)
        until("the episode panel") { findText(detail(activity).binding.contentLayout, "第${number}集") != null }
        tapText(detail(activity).binding.contentLayout, "第${number}集")
    }

    /** The episode the player's header names ("第N集丨…"), or 0. */
    private fun episode(activity: MainActivity): Int =
        fragments<DJDetailFragment>(activity).singleOrNull()?.view?.let { detail(activity).binding.labelThird.text.toString() }
            ?.let { Regex("第(\\d+)集").find(it)?.groupValues?.get(1)?.toInt() } ?: 0

    /** Whether a drama plays in the feed (the player's text says so). */
    private fun playing(list: RecyclerView): Boolean = views(list).any { it is android.widget.TextView && it.text.endsWith("播放中") }

    private fun detail(activity: MainActivity) = fragments<DJDetailFragment>(activity).single()

    private fun mainFragment(activity: MainActivity) = fragments<MainFragment>(activity).single()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits while the main looper's clock runs on (the player's clock, the app's delays). */
    private fun until(what: String, done: () -> Boolean) = waitUntil(what, 120_000) { idleFor(200); done() }
}
