package app.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.android.base.bus.channel.getEventChannel
import com.android.base.rxnet.BaseResponse
import com.android.base.rxnet.exception.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A failed envelope reaches the caller's error callback, then ApiErrorHandler: code -2 is the event the withdraw page shows its tip for. */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryErrorTest {

    private class Repo : BaseRepository() {
        fun unlock(error: (ApiException) -> Unit, call: suspend () -> BaseResponse<String>) = flowWithError(error, call)
    }

    @Test
    fun failedEnvelopeReachesTheErrorCallbackThenTheAccountEvent() {
        val events = getEventChannel().openSubscription()
        val errors = mutableListOf<ApiException>()
        val envelope: BaseResponse<String> = Gson().fromJson("""{"code":-2,"message":"账号异常","result":null}""",
            object : TypeToken<BaseResponse<String>>() {}.type)
        BaseViewModel().viewModelScope.launch { Repo().unlock({ errors += it }) { envelope }.collect {} }

        var event: Pair<String?, Any>? = null
        val deadline = System.currentTimeMillis() + 5000
        while (event == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            events.tryReceive().getOrNull()?.let { if (it.tag == "event_http_yb") event = it.tag to it.event }
            Thread.sleep(10)
        }
        events.cancel()
        assertEquals(listOf(-2 to "账号异常"), errors.map { it.code to it.displayMessage })
        assertEquals("event_http_yb" to "账号异常", event)
    }
}
