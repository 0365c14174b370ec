package app.net

import app.config.AppInfoData
import app.config.UserData
import app.net.StandIn.await
import app.ui.task.TaskRepository
import com.android.base.bus.channel.getEventChannel
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A server code other than success reaches ApiErrorHandler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandIn.TestApp::class)
class ApiErrorHandlerStandInTest {

    @Test
    fun aCallWithoutAValidAccessKeyEndsInEvent401() {
        StandIn.server
        AppInfoData.deviceId = "device-" + System.nanoTime()
        UserData.accessKey = "ak_0_unknown"
        val events = getEventChannel().openSubscription()

        assertTrue(await { TaskRepository().taskList().toList() }.isEmpty())
        assertEquals("event_401", events.tryReceive().getOrNull()?.tag)
        events.cancel()
    }
}
