package app.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.android.base.rxnet.BaseResponse
import com.android.base.rxnet.exception.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** A failed envelope or a thrown network error reaches the caller's error callback as an ApiException. */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryErrorTest {

    private class Repo : BaseRepository() {
        fun unlock(error: (ApiException) -> Unit, call: suspend () -> BaseResponse<String>) = flowWithError(error, call)
        suspend fun claim(call: suspend () -> BaseResponse<String>) = request(call)
    }

    private val viewModel = BaseViewModel()
    private val errors = mutableListOf<ApiException>()

    private fun envelope(json: String): BaseResponse<String> =
        Gson().fromJson(json, object : TypeToken<BaseResponse<String>>() {}.type)

    private fun awaitError(): ApiException {
        val deadline = System.currentTimeMillis() + 5000
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return errors.removeAt(0)
    }

    @Test
    fun failedEnvelopeReachesTheFlowErrorCallbackWithItsCodeAndMessage() {
        viewModel.viewModelScope.launch {
            Repo().unlock({ errors += it }) { envelope("""{"code":-2,"message":"账号异常","result":null}""") }.collect {}
        }
        val e = awaitError()
        assertEquals(-2, e.code)
        assertEquals("账号异常", e.displayMessage)
    }

    @Test
    fun failedEnvelopeAndThrownErrorsReachTheViewModelErrorCallback() {
        viewModel.request({ errors += it }) { Repo().claim { envelope("""{"code":7,"message":"余额不足"}""") } }
        val e = awaitError()
        assertEquals(7, e.code)
        assertEquals("余额不足", e.getDisplayMessage())

        viewModel.request({ errors += it }) { Repo().claim { throw IOException("reset") } }
        assertEquals(1002, awaitError().code)

        viewModel.request({ errors += it }) {
            Repo().claim { throw HttpException(Response.error<String>(401, ResponseBody.create(null, ""))) }
        }
        assertEquals(401, awaitError().code)
    }
}
