/*
 * Starts and maintains the ad SDK core. initAds first checks the channel: target and TT channels
 * only start the content SDK, while every other channel initializes AdSdkCore with the access key,
 * a user property built from AppInfoData and UserData, and the TT, GDT and KS app ids. The TT init
 * callback then starts AnalyticsHelper's AppLog and MetaSec setup and the content SDK, and records
 * success in initialized. reinitIfNeeded and updateUserId fall back to initAds when the core has
 * no user property, and refreshUserProperty pushes current device identifiers into it. getLoader
 * turns a render type into a renderer for callers.
 */
package app.ads.sdk

import app.ad.render.NativeAdPresenter
import app.ads.manager.CrashReporter
import app.ads.policy.AdPolicyHolder
import app.ads.render.AdRenderer
import app.ads.render.TemplateAdRenderer
import app.config.AppInfoData
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.env.AppConfig
import app.env.ChannelChecker
import app.session.SessionManager
import com.android.base.application.BaseApp
import com.meltezo.adsdkgroup.AdSdkCore
import com.meltezo.adsdkgroup.hit.UserProperty
import com.ys.ddhj.middleads.DPHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AdSdkManager {

    private lateinit var scope: CoroutineScope
    /**
     * Only AdInitCallback.onSuccess sets this, copying the reported flag; the failure path in
     * initAds resets it to false, and initAds never sets it to true itself.
     */
    var initialized = false

    // Test builds use a fixed id; otherwise the remote config value, falling back to the built-in id
    private val appIdTt: String =
        if (isTestEnvironment()) {
            "YOUR_TT_TEST_APP_ID"
        } else {
            BusConfData.androidAdIds.ttAppId ?: "YOUR_TT_APP_ID"
        }
    /**
     * All three ids are read once, when the object is first initialized, so a later change to
     * BusConfData.androidAdIds never reaches them. Only the TT id switches for test environments;
     * GDT and KS always use the remote value or the built-in default.
     */
    private val appIdGdt: String = BusConfData.androidAdIds.gdtAppId ?: "YOUR_GDT_APP_ID"
    private val appIdKs: String = BusConfData.androidAdIds.ksAppId ?: "YOUR_KS_APP_ID"

    init {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Builds a three-line ttAppId/gdtAppId/ksAppId listing, which initAds logs before setup.
     */
    fun describeAppIds(): String {
        return "ttAppId:$appIdTt" + "\n" +
            "gdtAppId:$appIdGdt" + "\n" +
            "ksAppId:$appIdKs"
    }

    /**
     * Readiness needs both a context and a user property; in this file only initAds sets the user
     * property, so the check fails until initAds has reached setUserProperty.
     */
    fun isSdkReady(): Boolean {
        val context = AdSdkCore.getInstance().getContext()
        val property = AdSdkCore.getInstance().getUserProperty()
        return context != null && property != null
    }

    fun getLoader(renderType: Int): AdRenderer? {
        val adLoader: AdRenderer? = createLoader(renderType)

        // An unmatched renderType is reported and logged but still returns null, so callers must
        // handle null.
        if (adLoader == null) {
            CrashReporter.reportException(Throwable("广告配置错误"))
            timber.log.Timber.e("广告配置错误，adType 匹配不上！！！")
        }

        return adLoader
    }

    /**
     * Target and TT channels return right after starting the content SDK, so this method does not
     * set up the user property, initialized or analytics for them.
     */
    fun initAds() {

        when {
            ChannelChecker.isTargetChannel || ChannelChecker.isTtChannel -> {
                DPHolder.instance.initSdk(BaseApp.instance())
                return
            }
        }

        // When the policy says to show ads, the session is cleared before the core is set up.
        if (AdPolicyHolder.holder.getPolicy().shouldShowAd()) {
            SessionManager.clearSession()
        }

        try {
            timber.log.Timber.d("加载广告==" + describeAppIds())
            val oaid = AppInfoData.oaid
            val channel = AppInfoData.channel

            // 1022 is the same app id given to setAppid on the user property below; the access key
            // passed here is replaced later by updateUserId.
            AdSdkCore.getInstance().init(
                BaseApp.getContext(),
                BaseApp.getContext(),
                UserData.accessKey,
                1022,
                "多多好剧",
                AppInfoData.isTfCheck(),
                true
            )

            // Test mode follows isTestEnvironment, the same check that chose appIdTt.
            AdSdkCore.getInstance().setTestEnv(isTestEnvironment())
            val hit = UserProperty.Builder()
                .setAppid(1022)
                .setOaid(oaid)
                .setIsColdBoot(true)
                .setMac_Address(AppInfoData.mac)
                .setUserid(UserData.getUserIdAsLong())
                .setActiveChannel(channel)
                .setAnonymous(UserData.hasWxCode())
                .setFilterRegion(false)
                .setVestPackge("com.ys.ddhj")
                .setProduct("ddhj")
                .setLocation(arrayOf(AppInfoData.lat, AppInfoData.lon))
                .build()

            // These identifiers are set on the built object rather than through the builder;
            // refreshUserProperty later rewrites the same four fields from AppInfoData.
            hit.setImei(AppInfoData.deviceId)
            hit.setAndroidId(AppInfoData.androidId)
            hit.setMac(AppInfoData.mac)
            hit.setOaid(AppInfoData.oaid)

            AdSdkCore.getInstance().setUserProperty(hit)

            AdSdkCore.showLog = LocalSpData.isShowAdLog

            // Only the TT call takes a callback; initialized becomes true only when that
            // callback's success method reports success.
            AdSdkCore.getInstance().initTt(appIdTt, AdInitCallback())
            // GDT and KS take no callback, so their outcome never affects initialized.
            AdSdkCore.getInstance().initGdt(appIdGdt)
            AdSdkCore.getInstance().initKs(appIdKs)

            timber.log.Timber.d("广告初始化完成")
        } catch (e: Exception) {
            e.printStackTrace()
            timber.log.Timber.d("广告初始化失败==$e")
            initialized = false
            val crashException = RuntimeException("广告sdk初始化错误$e")
            CrashReporter.reportException(crashException)
        }
    }

    /**
     * Reruns all of initAds, including the channel check and the session clearing, whenever the
     * core lacks a context or user property.
     */
    fun reinitIfNeeded() {
        if (!isSdkReady()) {
            timber.log.Timber.d("中台SDK不可用==重新初始化")
            initAds()
        }
    }

    /**
     * Any environment name other than exactly "production" counts as test, an empty name included;
     * the name is logged on every call, including the call made while the object initializes.
     */
    fun isTestEnvironment(): Boolean {
        timber.log.Timber.d("当前环境=" + AppConfig.envName)
        return AppConfig.envName != "production"
    }

    /**
     * Only 1 (native presenter) and 3 (template renderer) map to a renderer; 0, 2 or any other
     * value gives null, which getLoader reports.
     */
    fun createLoader(renderType: Int): AdRenderer? {
        return when (renderType) {
            1 -> NativeAdPresenter()
            3 -> TemplateAdRenderer()
            else -> null
        }
    }

    // Once the ad SDK is up, starts the analytics SDKs and the content SDK
    private class AdInitCallback : AdSdkCore.InitCallback {
        /**
         * Analytics and the content SDK start even when success is false; only initialized
         * reflects the flag.
         */
        override fun onSuccess(success: Boolean) {
            timber.log.Timber.d("穿山甲初始化成功==$success")

            AnalyticsHelper.initAppLog(BaseApp.getContext())
            AnalyticsHelper.initMetaSec(BaseApp.getContext())

            DPHolder.instance.initSdk(BaseApp.instance())
            initialized = success
        }

        /**
         * A failure only logs and leaves initialized as it was.
         */
        override fun onFailed(s: String?) {
            timber.log.Timber.d("穿山甲初始化失败==$s")
        }
    }

    /**
     * Does nothing until a user property exists; otherwise it sets four device identifiers on the
     * object getUserProperty returns, without passing it back through setUserProperty as
     * updateUserId does.
     */
    fun refreshUserProperty() {
        if (AdSdkCore.getInstance().getUserProperty() != null) {
            val oaid = AppInfoData.oaid
            AdSdkCore.getInstance().getUserProperty().setOaid(oaid)
            AdSdkCore.getInstance().getUserProperty().setImei(AppInfoData.deviceId)
            AdSdkCore.getInstance().getUserProperty().setAndroidId(AppInfoData.androidId)
            AdSdkCore.getInstance().getUserProperty().setMac(AppInfoData.mac)
        }
    }

    /**
     * With a user property, it updates the user id and the core's access key; without one, it
     * falls back to a full initAds, which reads the current UserData as well. Exceptions are
     * printed and swallowed.
     */
    fun updateUserId() {
        try {
            val userProperty = AdSdkCore.getInstance().getUserProperty()
            if (userProperty != null) {
                userProperty.setUserid(UserData.getUserIdAsLong())
                AdSdkCore.getInstance().setUserProperty(userProperty)
                AdSdkCore.getInstance().setAccessKey(UserData.accessKey)
            } else {
                initAds()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
