package app.net

import app.config.AppInfoData
import app.config.UserData
import app.navigation.WithdrawRepository
import app.net.StandIn.await
import app.net.api.UserRepository
import app.ui.task.TaskRepository
import com.ys.ddhj.normalbus.network.model.VmAccessKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A visitor registers, signs in once a day and sees the balance grow; a refused withdraw shows the server's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandIn.TestApp::class)
class SignInStandInTest {

    @Before
    fun newDevice() {
        StandIn.server
        AppInfoData.deviceId = "device-" + System.nanoTime()
        UserData.clear()
    }

    private fun register(): VmAccessKey {
        val key = StandIn.awaitRx(UserRepository.getInstance().registerUser())!!
        UserData.setAccessKeyAndUserId(key.accessKey!!)
        return key
    }

    @Test
    fun visitorSignsInOnceADayAndTheBalanceGrows() {
        val key = register()
        assertTrue(key.isNewUser)
        assertEquals(key.accessKey!!.split("_")[1], UserData.userId)

        val before = await { WithdrawRepository().withdrawList().first() }.redBag
        val first = await { TaskRepository().signAward().first() }
        assertTrue(first.success)
        assertFalse("a second sign-in the same day is refused", await { TaskRepository().signAward().first() }.success)

        val after = await { WithdrawRepository().withdrawList().first() }.redBag
        assertTrue(first.addRedBag.amount > 0)
        assertEquals(before + first.addRedBag.amount, after)
    }

    @Test
    fun aRefusedWithdrawShowsTheServerMessage() {
        register()
        assertTrue(await { WithdrawRepository().mallWithdraw(1, 0, true, "", 0).toList() }.isEmpty())
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast())
    }
}
