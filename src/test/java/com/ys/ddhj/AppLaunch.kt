package com.ys.ddhj

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import ad.display.RewardVideoRequest
import app.ads.manager.ScreenAdManager
import app.config.AppInfoData
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.localdata.LocalSettings
import app.pref.ParcelablePreference
import app.pref.StringPreference
import app.startup2.LocationHelper
import app.util.PackageUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ys.ddhj.normalbus.weights.RewardAnimationView
import com.ys.ddhj.wxapi.WXEntryActivity
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import stubs.wechat.WeChatStandIn
import java.io.File
import java.lang.reflect.Modifier
import java.util.UUID

/** Starts the backend stand-in and the app as a launcher does, and drives the app as a user would. */
object AppLaunch {

    /**
     * The stand-in's root, in app.api.root. One stand-in for the whole JVM (a stand-in already started there is
     * reused): services built with relative paths keep the root they were first built with.
     */
    val apiRoot: String by lazy {
        System.getProperty("app.api.root") ?: startServer().baseUrl().also { System.setProperty("app.api.root", it) }
    }

    /** The shared stand-in starts on the project's config, even where the first test starts it with its own values set. */
    private fun startServer(): StandInServer {
        // clearProperty returns the old value, and it is put back in finally so a withConfig block
        // in force keeps its file.
        val given = System.clearProperty("stubs.server.config")
        try {
            // Port 0 takes any free port, and baseUrl carries the one chosen.
            return StandInServer.start(0).also { server = it }
        } finally {
            given?.let { System.setProperty("stubs.server.config", it) }
        }
    }

    /** The stand-in started here (null when app.api.root named one already). */
    var server: StandInServer? = null
        private set

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** MainActivity from the launcher, on a phone with its own android id, against the stand-in. */
    fun start(): ActivityController<MainActivity> {
        apiRoot
        // Robolectric gives each test a new Application, so the settings and process state are
        // reset once per test and not again on a restart within it.
        if (installed !== app) {
            installed = app
            forgetReadSettings()
            newProcess()
        }
        // The id is set only when missing, so a restart within a test keeps the device's identity,
        // which the lock check relies on.
        if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().take(16))
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // The controller is recorded so that newProcess can destroy it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it }
    }

    /**
     * Each test's rule: the process ends before Robolectric takes the display away between tests. A fly-in that a
     * RewardAnimationView's own thread (which the view quits only when it leaves its window) is starting then
     * finishes first, and those threads end; a fly-in's first start there reads the display, and a null one would
     * end the JVM.
     */
    val processEnd: TestRule = object : ExternalResource() {
        // quitSafely lets a fly-in already posted finish first, and the join is capped at 10 s so
        // a stuck thread cannot hold the run.
        override fun after() = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
            .filter { it.name == RewardAnimationView::class.java.name }
            .forEach { it.quitSafely(); it.join(10_000) }
    }

    /** The activities this process started: they end with it. */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    private var installed: Application? = null

    /**
     * What a process keeps in memory, as a new process has it: no login page still hears WeChat, no reward paid, no
     * package read, no one waiting for a location fix.
     */
    fun newProcess() {
        // the last process's activities and the answers still under way end with it, before this one listens (a late 401
        // shows no popup here)
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        // The real sleep lets answers already under way on network threads reach the looper, and
        // idle then delivers them while no activity listens.
        launched.clear()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        (WXEntryActivity::class.java.getDeclaredField("handlers").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // With 0 saved, the first video is not refused by an earlier process's cooldown.
        RewardVideoRequest.saveRewardTime(0)
        // With the cache null, the next start reads the packages again and sees one installed or
        // deleted since.
        PackageUtils.cachedPackages = null
        LocationHelper.INSTANCE.clearListeners()
        newScreenAdManager()
    }

    /** The interstitial manager as a process makes it on first use: its counts at 0, the ladder of the config read so far. */
    fun newScreenAdManager() {
        val fresh = ScreenAdManager()
        // Only instance fields are copied from a fresh instance, so the shared singleton's counts
        // reset while everyone keeps referring to the same object.
        for (field in ScreenAdManager::class.java.declaredFields) if (!Modifier.isStatic(field.modifiers)) {
            field.isAccessible = true
            field.set(ScreenAdManager.getInstance(), field.get(fresh))
        }
    }

    /**
     * Each test has a new application and empty storage, but the settings objects live as long as the JVM and keep
     * the strings they have read: they read again, as in a new process.
     */
    private fun forgetReadSettings() {
        for (store in listOf(UserData, LocalSpData, AppInfoData, BusConfData, LocalSettings)) {
            // Only StringPreference and ParcelablePreference fields are reset, and every other
            // field keeps its value.
            for (field in store.javaClass.declaredFields) {
                field.isAccessible = true
                when (val pref = field.get(store)) {
                    is StringPreference -> pref.cachedValue = ""
                    is ParcelablePreference<*> -> pref.cachedValue = null
                }
            }
        }
    }

    /** Runs the main looper (the app's results arrive there from its network threads) until [done]. */
    fun waitUntil(what: String, timeoutMillis: Long = 60_000, done: () -> Boolean) {
        // The deadline is on the wall clock, since the looper's clock does not move while it only
        // idles.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // The looper idles before each check so results posted since the last pass are
            // handled, and the short sleep lets the network threads run.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "waited ${timeoutMillis / 1000} s for: $what" }
            Thread.sleep(10)
        }
    }

    fun destination(activity: MainActivity): Int? {
        // There is no destination until the nav host is the primary fragment.
        val host = activity.supportFragmentManager.primaryNavigationFragment ?: return null
        return NavHostFragment.findNavController(host).currentDestination?.id
    }

    fun waitForDestination(activity: MainActivity, id: Int) =
        waitUntil(activity.resources.getResourceEntryName(id)) { destination(activity) == id }

    /** The popup now showing, if any (the app's popups are framework dialog fragments). */
    @Suppress("DEPRECATION")
    fun popup(activity: Activity): Dialog? = activity.fragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.lastOrNull { it.isShowing }

    fun waitForPopup(activity: Activity): Dialog {
        waitUntil("a popup") { popup(activity) != null }
        return popup(activity)!!
    }

    fun findText(root: View, text: String): TextView? {
        // The search is depth first and returns the first shown match, so hidden views with the
        // same text are skipped.
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the button of the showing popup that reads [text]. */
    fun tapInPopup(activity: Activity, text: String) {
        val popup = waitForPopup(activity).window!!.decorView
        touch(checkNotNull(findText(popup, text)) { "no \"$text\" in the popup: " + texts(popup) })
    }

    /** Taps [view] as a finger does, once what is under way is done: a touch at its centre, given to its window. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        touch(view)
    }

    /** A touch at the centre of [view] as the screen shows it now; so it must show and have a size. */
    private fun touch(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "$view does not show, or has no size" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre must lie within the window's height, or the touch would miss the view.
        check(at[1] + view.height / 2 in 0 until view.rootView.height) { "$view is outside the window" }
        // Down and up share one time, a tap of no length and never a long press.
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view on the screen of [root] that reads [text], as the screen shows it once the looper is idle. */
    fun tapText(root: View, text: String) {
        // what is under way (a list refilled, its rows laid out) is done before the user looks for the text, and the
        // user taps what was found there
        var view: TextView? = null
        // A row not yet laid out has no size, so the wait runs until the text is both found and
        // measured.
        waitUntil("\"$text\" on the screen") { view = findText(root, text); view.let { it != null && it.width > 0 && it.height > 0 } }
        touch(view!!)
    }

    private var answered: Any? = null

    /** Answers the app's runtime permission request: the user allows or denies all it asks for. */
    fun answerPermissions(activity: MainActivity, allow: Boolean) {
        // The request is compared by identity with the one last answered, so a request is never
        // answered twice.
        waitUntil("a permission request") { shadowOf(activity).lastRequestedPermission.let { it != null && it !== answered } }
        val request = shadowOf(activity).lastRequestedPermission
        answered = request
        // Permissions are granted before the result arrives, so a check the app makes in its
        // callback finds them granted.
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val results = request.requestedPermissions.map {
            if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** First start up to the login page: accept the privacy prompt, allow the permissions, wait out the splash ad. */
    fun startToLogin(): ActivityController<MainActivity> {
        val controller = start()
        val activity = controller.get()
        tapInPopup(activity, "同意")
        answerPermissions(activity, true)
        waitUntil("the login page") {
            // Each pass moves the looper's clock a second, so the splash ad's timers run out.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            destination(activity) == R.id.loginFragment
        }
        return controller
    }

    /** A user who signed in with WeChat before, on the main page with its first prompts answered (genre skipped, the new user's 8000 coins taken). */
    fun mainPage(): MainActivity {
        // The first start only answers the privacy prompt and the permissions, and it ends before
        // the start the user sees.
        startToLogin().pause().stop().destroy()
        // a WeChat account of its own (the stand-in's WeChat code names the account): no earlier test's sign-in or key is its
        UserData.wxCode = "wx-code-" + UUID.randomUUID()
        val activity = start().get()
        waitForMainPage(activity)
        createSurfaces(activity.window.decorView)
        // the interstitials follow the config this start read, as a process that starts now
        newScreenAdManager()
        tapInPopup(activity, "跳过")
        tap(waitForPopup(activity).window!!.decorView.findViewById(R.id.cardImage))
        waitUntil("the new user's reward") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            popup(activity)?.window?.decorView?.let { findText(it, "+8000") } != null
        }
        tapInPopup(activity, "领取")
        waitUntil("no popup") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); popup(activity) == null }
        return activity
    }

    /** Drags a finger over [view] by [dy] pixels (down from near its top when positive, as a pull to refresh) and lifts it. */
    fun swipe(view: View, dy: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        check(view.isShown && view.width > 0 && view.height > 0) { "$view does not show, or has no size" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // A pull down starts at 10% of the height and a pull up at 90%: with height 600 and dy
            // 300, the finger starts 60 px down and moves 30 px per step to 360.
            val y = at[1] + view.height * (if (dy > 0) 0.1f else 0.9f) + dy * minOf(step, 10) / 10f
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            // the finger rests a moment before it lifts
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(if (step == 10) 200L else 16L))
        }
    }

    /** The surface a phone gives each SurfaceView under [root] once it shows (Robolectric makes none): its callbacks hear of it. */
    fun createSurfaces(root: View) {
        if (root is SurfaceView) shadowOf(root).fakeSurfaceHolder.let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } }
        if (root is ViewGroup) for (i in 0 until root.childCount) createSurfaces(root.getChildAt(i))
    }

    /** Runs [block] with the stand-in handing out its config as [change] makes it (a test's own values). */
    fun withConfig(change: (JsonObject) -> Unit, block: () -> Unit) {
        // The path is relative to the working directory, the project root when the tests run.
        val cfg = JsonParser.parseString(File("stubs/server/config.json").readText()).asJsonObject
        change(cfg)
        val file = File.createTempFile("stand-in", ".json").apply { writeText(cfg.toString()); deleteOnExit() }
        System.setProperty("stubs.server.config", file.path)
        try {
            block()
        } finally {
            System.clearProperty("stubs.server.config")
        }
    }

    /**
     * From the login page to the main page as a new user, logged in with WeChat through its stand-in ([weChat]) or
     * skipping the login; the genre prompt skipped and the new user's red envelope taken.
     */
    fun newUserHome(activity: MainActivity, weChat: Boolean): MainActivity {
        tap(activity.findViewById<View>(R.id.checkBox))
        if (weChat) {
            WeChatStandIn.install(app)
            tap(activity.findViewById(R.id.viewLook))
            WeChatStandIn.answer(app, true)
        } else {
            tapText(activity.window.decorView, "跳过")
        }
        waitForMainPage(activity)
        createSurfaces(activity.window.decorView)
        tapInPopup(activity, "跳过")
        tap(waitForPopup(activity).findViewById(R.id.cardImage))
        // It waits for "领取" and not an amount, so a config that changes newUserReward, as j43's
        // 12000 does, still passes.
        waitUntil("the new user's reward") { idled(); popup(activity)?.window?.decorView?.let { findText(it, "领取") } != null }
        tapInPopup(activity, "领取")
        waitUntil("no popup") { idled(); popup(activity) == null }
        return activity
    }

    /** Waits for the main page in page mode 0 (the mode in which it starts its tabs). */
    fun waitForMainPage(activity: MainActivity) = waitUntil("the main page") {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A destination alone is not enough: the tabs start only in page mode 0.
        destination(activity) == R.id.home_fragment && activity.viewModel.getPageMode().value == 0
    }

    /** The mine tab's withdraw row: the withdraw page with its list (the amounts below its first row). */
    fun withdrawPage(activity: MainActivity) {
        tapText(activity.window.decorView, "我的")
        waitUntil("the mine page") { findText(activity.window.decorView, "退出登录") != null }
        tap(activity.findViewById(R.id.v_0786)) // SettingsBinding.withdrawRow: 提现
        waitForDestination(activity, R.id.normal2WithdrawFragment)
        waitUntil("the withdraw list") { idled(); findText(activity.window.decorView, "提现方式") != null }
    }

    /** [root] and every view below it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The activity's fragments of type [T], at any depth. */
    inline fun <reified T : Fragment> fragments(activity: MainActivity): List<T> =
        all(activity.supportFragmentManager).filterIsInstance<T>()

    /**
     * The walk is depth first, each fragment before its children.
     */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun texts(root: View): List<CharSequence> = views(root).mapNotNull { (it as? TextView)?.text }

    private fun idled() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
}
