package com.ys.ddhj

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.ys.ddhj.AppLaunch.answerPermissions
import com.ys.ddhj.AppLaunch.destination
import com.ys.ddhj.AppLaunch.findText
import com.ys.ddhj.AppLaunch.popup
import com.ys.ddhj.AppLaunch.tapInPopup
import com.ys.ddhj.AppLaunch.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.wechat.WeChatStandIn
import java.io.File
import java.time.Duration

/**
 * The app's start command (README): starts the backend stand-in, then the app as a launcher does, goes the way a
 * first-time user goes and saves a PNG of each screen it reaches into target/screens/.
 * Not a test of its own (surefire's default includes skip the name); run it with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @get:Rule val processEnd = AppLaunch.processEnd

    /**
     * The directory is emptied whenever an instance is made, so the screens of an earlier run
     * never mix with this run's.
     */
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var count = 0

    @Test
    fun run() {
        // as a phone starts the process: the manifest's startup provider attaches the process lifecycle (the hot splash,
        // the time in the foreground follow it)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ys.ddhj.androidx-startup")
        println("backend stand-in: ${AppLaunch.apiRoot}")
        WeChatStandIn.install(AppLaunch.app)
        val activity = AppLaunch.start().get()
        waitUntil("the privacy prompt") { popup(activity) != null }
        save(activity, "privacy-prompt")

        tapInPopup(activity, "同意")
        answerPermissions(activity, true)
        waitUntil("the splash ad") { findText(activity.window.decorView, "广告") != null }
        save(activity, "splash-ad")

        waitUntil("the login page") {
            // The splash moves on only as the main looper's clock runs, so each check advances it
            // 1 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            destination(activity) == R.id.loginFragment
        }
        save(activity, "login")

        // the user ticks the agreement and logs in with WeChat (the stand-in), agreeing there
        AppLaunch.tap(activity.findViewById(R.id.checkBox))
        AppLaunch.tap(activity.findViewById(R.id.viewLook))
        WeChatStandIn.answer(AppLaunch.app, true)
        AppLaunch.waitForMainPage(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        save(activity, "main")

        // picks a genre, flips the new-user card and takes its reward
        tapInPopup(activity, "男生")
        waitUntil("the new-user card") { popup(activity)?.findViewById<View>(R.id.cardImage) != null }
        AppLaunch.tap(popup(activity)!!.findViewById(R.id.cardImage))
        waitUntil("the reward") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            popup(activity)?.let { findText(it.window!!.decorView, "领取") } != null
        }
        AppLaunch.createSurfaces(activity.window.decorView)
        tapInPopup(activity, "领取")
        waitUntil("the reward in the header") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The 8000 of the new-user card's reward, which the header shows before "≈".
            AppLaunch.views(activity.window.decorView).any { it is TextView && it.text.startsWith("8000≈") }
        }
        save(activity, "home")

        // then the mine tab
        AppLaunch.tapText(activity.window.decorView, "我的")
        waitUntil("the mine page") { findText(activity.window.decorView, "退出登录") != null }
        save(activity, "mine")
        println("screens: ${dir.absolutePath}")
    }

    /** The activity's window with the popup showing over it, drawn into a PNG. */
    private fun save(activity: MainActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // The bitmap takes the window's laid-out size. At w360dp-h640dp-xhdpi (density 2) that is
        // 720 × 1280 px.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White first: otherwise what the window leaves undrawn stays transparent in the PNG.
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        // The popup is a window of its own that the decor does not draw, so it is laid over by
        // hand.
        popup(activity)?.window?.decorView?.let { popupView ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            // Centres the popup. For example, a 600 px wide popup on the 720 px window is shifted
            // right by 60 px.
            canvas.translate((decor.width - popupView.width) / 2f, (decor.height - popupView.height) / 2f)
            popupView.draw(canvas)
            canvas.restore()
        }
        // Files are numbered in the order they are taken and padded to two digits, so
        // "01-privacy-prompt.png" sorts before "02-splash-ad.png".
        val file = File(dir, "%02d-%s.png".format(++count, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}
