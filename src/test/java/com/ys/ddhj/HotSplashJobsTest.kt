package com.ys.ddhj

import android.os.Looper
import androidx.startup.InitializationProvider
import com.ys.ddhj.normalbus.ui.SplashHotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The hot splash (job J39), in a test class (and so a JVM) of its own: the process lifecycle it follows is attached
 * once per process, to the first application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class HotSplashJobsTest {
    @get:Rule val processEnd = AppLaunch.processEnd

    @Test
    fun j39_theHotSplashShowsOnlyAfterTheConfiguredTimeInTheBackground() {
        // as a phone starts a process: the manifest's startup provider attaches the process lifecycle (Robolectric
        // creates a provider only when it is queried)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ys.ddhj.androidx-startup")
        val controller = AppLaunch.startToLogin()
        val hot = SplashHotActivity::class.java.name
        // Each call drains the activities started since the previous call.
        fun started() = generateSequence { shadowOf(AppLaunch.app).nextStartedActivity }.map { it.component?.className }.toList()
        // Clears the starts of the launch itself, so later calls see only what resuming starts.
        started()
        controller.pause().stop()
        // 10 s is well under the 150 s hotTime, so resuming must not start the hot splash.
        idle(10_000)
        controller.restart().resume()
        idle(100)
        // "!in" rather than equality: other starts may happen here, and only the hot splash must
        // be absent.
        assertTrue(hot !in started())

        controller.pause().stop()
        idle(151_000) // the stand-in's hotTime: 150 s
        controller.restart().resume()
        idle(100)
        // Exactly one start, and it is the hot splash.
        assertEquals(listOf(hot), started())
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
