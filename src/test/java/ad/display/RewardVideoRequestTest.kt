package ad.display

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.ads.callback.RewardCallback
import app.ads.sdk.AdSdkManager
import app.env.AdSlotIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reward video through the app's request: the ad SDK stand-in shows, rewards and closes it, and the app pays the eCPM on close. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoRequestTest {

    @Test
    fun rewardIsPaidOnClose() {
        // the app's reports on the way go to the stand-in (the services keep the root they are first built with)
        com.ys.ddhj.AppLaunch.apiRoot
        // the app's ad start: the SDK reports its init on the main looper, which marks it initialised
        AdSdkManager.initAds()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdSdkManager.initialized)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val paid = mutableListOf<Int>()
        RewardVideoRequest.createRequest(activity, "任务看广告", 0, AdSlotIds.idFour, object : RewardCallback {
            override fun onProgress(progress: Int) {
                paid += progress
            }
        }).show("")
        assertEquals(emptyList<Int>(), paid)

        // load, shown, rewarded, closed: the reward reaches the app's callback as the stand-in's eCPM (100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(100), paid)
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
