package com.ys.ddhj

import android.app.job.JobParameters
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.config.AppInfoData
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.env.AppConfig
import app.env.ChannelChecker
import app.net.api.AppApi
import app.startup2.PermissionHelper
import app.util.TimeHelper
import com.android.base.bus.noreplace.NoReplaceNavHostFragment
import com.google.gson.JsonParser
import com.ys.ddhj.AppLaunch.answerPermissions
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.start
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.waitForDestination
import com.ys.ddhj.AppLaunch.waitUntil
import com.ys.ddhj.normalbus.helper.component.service.InitializeJobService
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.server.StandInServer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewManager
import java.io.File
import java.time.Duration

/** The start of the app (jobs J01-J06, J46), each from MainActivity on a user's input to its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j01_processStartSelectsEnvironmentChannelAndPlayer() {
        start()
        assertEquals("release", AppConfig.buildType)
        // no channel in this build: the default one, kept as the channel before any update
        assertEquals("ddhjcszy", AppInfoData.channel)
        assertEquals("ddhjcszy", AppInfoData.oldChannel)
        assertTrue(VideoViewManager.getConfig().mPlayerFactory is AndroidMediaPlayerFactory)
        // an environment stored from the debug page is used on the next process start
        LocalSpData.apiEnv = "debug"
        (AppLaunch.app as App).initCurrent()
        assertEquals("debug", AppConfig.buildType)
        // Both values are set back so this environment does not carry into later tests.
        LocalSpData.apiEnv = ""
        AppConfig.buildType = "release"
    }

    @Test
    fun j02_mainActivityHostsTheGraphAndBackTwiceFinishes() {
        val activity = start().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment
        assertTrue(host is NoReplaceNavHostFragment)
        // The graph starts at home; the splash page is reached because the main page sends a first
        // start there.
        assertEquals(R.id.home_fragment, NavHostFragment.findNavController(host!!).graph.startDestination)
        // the main page sends a first start to the splash page
        waitForDestination(activity, R.id.splashFragment)
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // The first back press only shows the toast and keeps the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j02_anEndedMainActivityClearsItsViewModel() {
        val controller = start()
        val model = controller.get().viewModel
        // Driving the activity all the way to destroy clears its ViewModel, and that cancels
        // viewModelScope.
        controller.pause().stop().destroy()
        assertFalse(model.viewModelScope.isActive)
    }

    @Test
    fun j01_theInitializeJobEndsWithoutAskingToRunAgain() {
        val service = Robolectric.setupService(InitializeJobService::class.java)
        // Only the job id (1) is given; every other argument is null or false.
        service.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        // The job ends asynchronously, so the test waits for it instead of checking right after
        // onStartJob.
        waitUntil("the job's end") { shadowOf(service).isJobFinished }
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun j03_privacyPromptDeclineFinishesAcceptContinues() {
        val declined = start()
        tapInPopup(declined.get(), "不同意")
        assertTrue(declined.get().isFinishing)
        assertFalse(PermissionHelper.isAgreed)
        // The declined activity is destroyed so that only the second MainActivity is live.
        declined.pause().stop().destroy()

        val accepted = start().get()
        tapInPopup(accepted, "同意")
        assertTrue(PermissionHelper.isAgreed)
        // the startup goes on: the open info arrives and the permissions are asked for
        answerPermissions(accepted, true)
    }

    @Test
    fun j04_configChainEndsOnLoginThenOnMainForAKnownUser() {
        val first = AppLaunch.startToLogin()
        // visitor identity (bp/user/register), config (app/common) and lock check (sf/config/check) from the stand-in
        assertTrue(UserData.userId.isNotEmpty())
        // The accessKey carries the userId as its second "_"-separated part; a key with no "_"
        // makes [1] throw.
        assertEquals(UserData.accessKey.split("_")[1], UserData.userId)
        assertEquals("http://h5.prod.example/kf/index.html", BusConfData.kfUrl)
        assertFalse(AppInfoData.locked)
        first.pause().stop().destroy()

        // a user who signed in with WeChat before goes to the main page
        UserData.wxCode = "wx-code"
        val again = start().get()
        AppLaunch.waitForMainPage(again)
    }

    @Test
    fun j05_permissionsAreAskedAtMostOnceADayAndAgainOnAnotherDay() {
        // a backend that marks none of the permissions as required: a refusal is kept for the day
        withServer(open = """{"permNew": {"phone": false, "location": false, "storage": false}}""") {
            val first = start()
            tapInPopup(first.get(), "同意")
            answerPermissions(first.get(), false)
            waitForLogin(first.get())
            // The day of the refusal is stored as a day of the year.
            assertEquals(TimeHelper.create().dayOfYear, LocalSpData.checkPermission)
            first.pause().stop().destroy()

            val again = start()
            waitForLogin(again.get())
            // On the same day the second start asks for no permission at all.
            assertNull(shadowOf(again.get()).lastRequestedPermission)
            again.pause().stop().destroy()

            // a refusal kept on a later day of the year than today (a day of last year) is asked again
            LocalSpData.checkPermission = TimeHelper.create().dayOfYear + 1
            answerPermissions(start().get(), false)
        }
    }

    @Test
    fun j06_splashAdShowsThenTheFlowGoesOn() {
        val activity = start().get()
        tapInPopup(activity, "同意")
        answerPermissions(activity, true)
        waitUntil("the splash ad") { findText(activity.window.decorView, "广告") != null }
        assertEquals(R.id.splashFragment, destination(activity))
        // the user skips the ad
        AppLaunch.tapText(activity.window.decorView, "×")
        waitForDestination(activity, R.id.loginFragment)
    }

    @Test
    fun j46_storeReviewChannelHasNoSplashAd() {
        // an APK for the OPPO store, whose review the backend has not passed
        AppInfoData.channel = "ddhjoppo"
        val activity = start().get()
        tapInPopup(activity, "同意")
        answerPermissions(activity, true)
        // no ad to wait out: the login page comes at once
        waitForDestination(activity, R.id.loginFragment)
        assertNull(findText(activity.window.decorView, "广告"))
        assertFalse(LocalSpData.checkState)
        assertTrue(ChannelChecker.isTargetChannel)
        // its rewards without ads: AdsLockJobsTest.j41
    }

    private fun waitForLogin(activity: MainActivity) = waitUntil("the login page") {
        // Each check idles a whole second, because the start-up chain runs through several server
        // calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        destination(activity) == R.id.loginFragment
    }

    /** Runs [block] against a second stand-in whose app/open answer has [open] merged in. */
    private fun withServer(open: String, block: () -> Unit) {
        val main = AppLaunch.apiRoot
        // the app's services are built against the main stand-in first; the start-up calls use full URLs
        AppApi.getInstance().getService(AppApi.LoaderAppService::class.java)
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        val cfg = JsonParser.parseString(File("stubs/server/config.json").readText()).asJsonObject
        val changes = JsonParser.parseString(open).asJsonObject
        // Each top-level key of [open] replaces that key in "open"; for example, "permNew" is
        // swapped whole, and the other keys keep their values.
        for ((k, v) in changes.entrySet()) cfg.getAsJsonObject("open").add(k, v)
        val file = File.createTempFile("stand-in", ".json").apply { writeText(cfg.toString()); deleteOnExit() }
        // The property is set only around start(0) and then cleared, so servers started later get
        // the default config.
        System.setProperty("stubs.server.config", file.path)
        val other = StandInServer.start(0)
        System.clearProperty("stubs.server.config")
        System.setProperty("app.api.root", other.baseUrl())
        // The finally block puts the main root back and stops the second server even when [block]
        // fails.
        try {
            block()
        } finally {
            System.setProperty("app.api.root", main)
            other.stop()
        }
    }
}
