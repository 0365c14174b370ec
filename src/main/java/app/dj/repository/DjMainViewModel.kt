/*
 * Gives screens two async operations: fetching the new-user reward through the repository with
 * ApiException failures sent to the error callback, and looking up a single drama by id in DPSdk.
 * loadDrama turns the id string into a number, while DramaCallbackImpl decides whether the SDK's
 * answer counts as success.
 */
package app.dj.repository

import app.ads.manager.DigitsUtil
import app.viewmodel.BaseViewModel
import com.android.base.rxnet.exception.ApiException
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.ys.ddhj.aext.net.model.UserReward

class DjMainViewModel : BaseViewModel() {

    val repository = DjHomeRepository()

    fun newUserReward(error: (error: ApiException) -> Unit, call: (info: UserReward) -> Unit) {
        run({ error(it) }) {
            call(repository.newUserReward())
        }
    }


    fun loadDrama(id: String, error: () -> Unit, callBack: (result: DPDrama) -> Unit) {
        val ids = ArrayList<Long>()
        // Stays 0 when the id is neither plain digits nor "csj" followed by digits, and the
        // request is still sent with 0.
        var djId = 0L
        // the id is either plain digits or digits prefixed with "csj"
        if (DigitsUtil.isDigits(id)) {
            djId = DigitsUtil.parseLongOrZero(id)
        } else if (id.startsWith("csj")) {
            // Removes every "csj" occurrence, so "csj123" becomes "123" and yields 123.
            val newId = id.replace("csj", "")
            if (DigitsUtil.isDigits(newId)) {
                djId = DigitsUtil.parseLongOrZero(newId)
            }
        }
        ids.add(djId)
        DPSdk.factory()
            .requestDrama(
                ids, DramaCallbackImpl(error, this, djId, callBack)
            )
    }

    companion object LogTag {
        // exposes the protected log tag of the view model to its drama callback
        fun DjMainViewModel.tagOf(): String = tag

    }

}
