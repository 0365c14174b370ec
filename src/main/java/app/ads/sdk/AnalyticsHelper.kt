/*
 * Connects AppLog analytics to the MetaSec security SDK and reports user events. initAppLog starts
 * AppLog and registers an observer; when AppLog delivers ids, through a first load or a remote
 * update, onRegisterSuccess stores the device and install ids, hands them to the MetaSec manager
 * and sends an init security report. initMetaSec builds its config from whatever ids are stored at
 * that moment. The two report methods always send a MetaSec report and, once a device id is stored
 * and the type is non-zero, also send a server report through AppApi. Read-only getters expose the
 * event names and type codes.
 */
package app.ads.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.config.AppInfoData
import app.net.api.AppApi
import app.net.params.EmptyObserver2
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

object AnalyticsHelper {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private const val appId: String = "YOUR_APPLOG_APP_ID"
    private const val metasecKey: String = "YOUR_METASEC_LICENSE_KEY"
    private const val sessionId: String = "88888888888"
    /**
     * Both stay empty until onRegisterSuccess sees a non-empty device id; initMetaSec reads them
     * once when it builds its config, and the report methods skip the server call while deviceId
     * is empty.
     */
    private var installId: String = ""
    private var deviceId: String = ""

    /**
     * Event names stay private and are exposed through the read-only getters near the end of the
     * object.
     */
    private const val LOGIN_EVENT = "login"
    private const val WITHDRAWAL_EVENT = "withdrawal"
    private const val REGISTER_EVENT = "register"
    private const val ACTIVITY_EVENT = "activity"
    private const val SEND_INVITE_EVENT = "send_invite"
    private const val ACCEPT_INVITE_EVENT = "accept_invite"

    /**
     * Type codes for the report methods; none of them is 0, the value those methods treat as
     * security-report-only.
     */
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_THREE = 3
    const val TYPE_FOUR = 4
    const val TYPE_FIVE = 5
    const val TYPE_SIX = 6

    const val VALUE_FIVE = 5
    const val VALUE_SIX = 6

    /**
     * An empty deviceId is ignored and keeps the stored ids. A non-empty one is stored together
     * with installId, even if installId is empty, and then pushed to the MetaSec manager so that
     * later reports carry the new ids.
     */
    fun onRegisterSuccess(deviceId: String, installId: String) {
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                this.deviceId = deviceId
                this.installId = installId
                timber.log.Timber.d("onRegisterSuccess==$deviceId===$installId")
                val msManager = MSManagerUtils.get(appId)
                msManager.setBDDeviceID(deviceId)
                msManager.setInstallID(installId)
                // Type 0 makes reportEvent send only the security report, not the server call.
                reportEvent("init", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts AppLog under the app channel, then adds the observer whose id callbacks drive
     * onRegisterSuccess.
     */
    fun initAppLog(context: Context) {
        val initConfig = InitConfig(appId, AppInfoData.channel).apply {
            setUriConfig(0)
            setLogger { msg, throwable ->
                logInitError(msg, throwable)
            }
            setAutoStart(true)
        }
        AppLog.init(context, initConfig)
        AppLog.addDataObserver(AppLogObserver())
    }

    @SuppressLint("CheckResult")
    fun initMetaSec(context: Context) {
        // Uses the ids stored at call time; if AppLog has not delivered them yet, they are empty
        // here and onRegisterSuccess supplies them to the manager later.
        val config = MSConfig.Builder(appId, metasecKey)
            .setBDDeviceID(deviceId)
            .setClientType(1)
            .setChannel(AppInfoData.channel)
            .setSecssionID(sessionId)
            .setInstallID(installId)
            .build()

        MSManagerUtils.init(context, config)
    }

    /**
     * The MetaSec report goes out on every call; the server report is not awaited, since its
     * result goes to EmptyObserver2, and any exception thrown by either call is printed and
     * dropped.
     */
    fun reportEvent(event: String, type: Int) {
        try {
            MSManagerUtils.get(appId).report(event)

            // The server report needs a non-zero type and a known device id; the security report
            // above is sent regardless.
            if (type == 0 || deviceId.isEmpty()) {
                return
            }

            // The third argument is fixed at 0 here; reportEventWithSubType passes its own subType.
            AppApi.getInstance().reportCustomerService(deviceId, type, 0)
                .subscribe(EmptyObserver2())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as reportEvent, except that the caller's subType becomes the third server
     * argument.
     */
    fun reportEventWithSubType(event: String, type: Int, subType: Int) {
        try {
            MSManagerUtils.get(appId).report(event)

            // The skip check is on type, so subType may be 0 and still be sent.
            if (type == 0 || deviceId.isEmpty()) {
                return
            }

            AppApi.getInstance().reportCustomerService(deviceId, type, subType)
                .subscribe(EmptyObserver2())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each getter returns its constant unchanged; for example, typeThree is 3 and loginEvent is
     * "login".
     */
    val typeOne: Int get() = TYPE_ONE

    val typeTwo: Int get() = TYPE_TWO

    val typeThree: Int get() = TYPE_THREE

    val typeFour: Int get() = TYPE_FOUR

    val typeFive: Int get() = TYPE_FIVE

    val typeSix: Int get() = TYPE_SIX

    val valueFive: Int get() = VALUE_FIVE

    val valueSix: Int get() = VALUE_SIX

    val loginEvent: String get() = LOGIN_EVENT

    val withdrawalEvent: String get() = WITHDRAWAL_EVENT

    val registerEvent: String get() = REGISTER_EVENT

    val activityEvent: String get() = ACTIVITY_EVENT

    val sendInviteEvent: String get() = SEND_INVITE_EVENT

    val acceptInviteEvent: String get() = ACCEPT_INVITE_EVENT

    private fun logInitError(msg: String, t: Throwable?) {
    }

    /**
     * Logs any exception it is given and does not rethrow it; it is keyed as a
     * CoroutineExceptionHandler.
     */
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            timber.log.Timber.d("广告初始化失败=$e")
        }
    }

    private val exceptionHandler by lazy { CoroutineErrorHandler(CoroutineExceptionHandler.Key) }

    /**
     * Both id callbacks feed onRegisterSuccess, so ids from a first load and from a remote update
     * are stored the same way; the config and AB callbacks do nothing.
     */
    private class AppLogObserver : IDataObserver {
        override fun onIdLoaded(deviceId: String, installId: String, ssid: String) {
            onRegisterSuccess(deviceId, installId)
        }

        /**
         * The new ids are stored whether or not isDeviceIdChanged is true; the old ids and both
         * ssids are not used.
         */
        override fun onRemoteIdGet(
            isDeviceIdChanged: Boolean,
            oldBDDeviceId: String,
            newBDDeviceId: String,
            oldIid: String,
            newIid: String,
            oldSsid: String,
            newSsid: String
        ) {
            onRegisterSuccess(newBDDeviceId, newIid)
        }

        override fun onRemoteConfigGet(isChanged: Boolean, config: JSONObject) {}

        override fun onRemoteAbConfigGet(isChanged: Boolean, config: JSONObject) {}

        override fun onAbVidsChange(vids: String, triggerVids: String) {}
    }
}
