/*
 * Wraps three backend calls used around login: exchanging a WeChat auth code for an access key,
 * binding an inviter code, and a report that returns nothing. The two request methods subscribe
 * with a BaseObserver built on the CompositeDisposable given to the constructor. They then report
 * the outcome as a Boolean through a BackCall.
 */
package app.login

import app.callback.BackCall
import com.android.base.rxnet.exception.ApiException
import app.util.ToastUtil
import com.tencent.bugly.crashreport.CrashReport
import com.ys.ddhj.R
import app.config.LocalSpData
import app.config.UserData
import app.net.api.AppApi
import app.net.api.FriendApi
import app.net.api.UserRepository
import com.ys.ddhj.normalbus.network.model.VmAccessKey
import com.ys.ddhj.normalbus.network.model.VmBindMaster
import app.net.params.BaseObserver
import app.net.params.EmptyObserver2
import app.ads.sdk.AdSdkManager
import app.ads.sdk.AnalyticsHelper
import io.reactivex.disposables.CompositeDisposable

class ApiClient(private val disposables: CompositeDisposable?) {

    /**
     * Resolves to false on an API error (after BaseObserver's own handling) or on a null body. It
     * resolves to true only after the key, the code and the new-user flag are stored.
     */
    fun requestAccessKey(wxCode: String?, resultCall: BackCall<Boolean>) {
        UserRepository.getInstance().bindOrLoginByWechat(wxCode)
            .subscribe(object : BaseObserver<VmAccessKey?>(disposables) {
                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)
                    resultCall.back(false)
                }

                override fun onResult(vmAccessKey: VmAccessKey?) {
                    if (vmAccessKey == null) {
                        resultCall.back(false)
                        return
                    }
                    // These values are stored before the callback, so code run from back(true)
                    // already sees the new key; a null key is stored as an empty string.
                    UserData.setAccessKeyAndUserId(vmAccessKey.accessKey ?: "")
                    UserData.wxCode = wxCode ?: ""
                    UserData.isNewUser = vmAccessKey.isNewUser
                    AdSdkManager.updateUserId()
                    resultCall.back(true)
                    // The registration event is sent after the callback, and only for a newly
                    // created account.
                    if (vmAccessKey.isNewUser) {
                        AnalyticsHelper.reportEvent(
                            AnalyticsHelper.registerEvent,
                            AnalyticsHelper.typeThree
                        )
                    }
                }
            })
    }

    fun requestBindMaster(masterCode: String?, resultCall: BackCall<Boolean>) {
        FriendApi.getInstance().bindMaster(masterCode)
            .subscribe(object : BaseObserver<VmBindMaster>(disposables) {
                // Skips super.onApiError; the failure goes to the callback and to the crash
                // reporter, with the server message appended.
                override fun onApiError(apiException: ApiException) {
                    resultCall.back(false)
                    CrashReport.postCatchedException(RuntimeException("绑定师傅失败" + apiException.message))
                }

                override fun onResult(vmBindMaster: VmBindMaster) {
                    // The reward amount and the hint toast apply only on success, but the callback
                    // receives the success flag in both cases.
                    if (vmBindMaster.success) {
                        LocalSpData.inviteAmount = vmBindMaster.amount
                        ToastUtil.showRes(R.string.accept_invite_hint)
                    }
                    resultCall.back(vmBindMaster.success)
                }
            })
    }

    /**
     * Sends a fixed report with no callback; the EmptyObserver2 subscriber passes nothing back to
     * the caller.
     */
    fun pullLegacyData() {
        AppApi.getInstance().reportDsp("INNER_OLD_PULL", "com.ys.ddhj")
            .subscribe(EmptyObserver2())
    }
}
