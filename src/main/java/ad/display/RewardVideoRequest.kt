/*
 * Loads and plays a rewarded video ad and routes its outcome to caller callbacks. The companion
 * factory fills a request. show() enforces a cool-down that all requests share through the
 * companion's lastRewardTime, then runs the gates in checkAndShow, then calls loadAd. loadAd
 * passes a config to SdkAdLoader together with a new RewardVideoLoadListener. That listener plays
 * the loaded ad, records whether the reward fired, and on close either sends the ECPM to
 * rewardCallback and restarts the cool-down, or sends it to priceCallback. Failures reach
 * failCallback as plain strings.
 */
package ad.display

import adsdk.AdSdk
import adsdk.listener.AdLoadCallback
import adsdk.listener.RewardAdListener
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.ads.sdk.AdSdkManager
import app.ads.sdk.AnalyticsHelper
import app.ads.callback.RewardCallback
import app.config.BusConfData
import app.ads.manager.AdChecker
import app.env.ChannelChecker
import app.callback.BackCall
import app.ads.sdk.Callback
import app.util.ToastUtil
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import app.log.Logger
import java.lang.ref.WeakReference

class RewardVideoRequest {

    /**
     * Passed to the loader and to showAd; it may be null.
     */
    private var activity: Activity? = null
    private var position: Int = 0
    private var adPage: String? = null
    private var rewardCallback: RewardCallback? = null
    private var failCallback: BackCall<String>? = null
    private var successCallback: BackCall<CAdVideoData<*>>? = null
    /**
     * adPage, position and requestPosId are copied into the request config on each loadAd call.
     */
    private var requestPosId: Int = 0

    /**
     * Called only when show() is blocked by the cool-down.
     */
    private var cancelCallback: Callback? = null

    /**
     * Receives the ECPM on close whenever the reward path is not taken.
     */
    private var priceCallback: BackCall<Double>? = null


    fun getActivity(): Activity? {
        return activity
    }

    fun loadAd(container: ViewGroup?): RewardVideoRequest {
        // The user properties are refreshed before the config is built, so the values are current
        // when this load is sent.
        AdSdkManager.refreshUserProperty()
        val builder = BaseAdRequestConfig.Builder()
                .setRequestPosId(requestPosId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setPosition(position)
        // Each load gets a fresh listener, so the rewarded flag never carries over from an earlier
        // ad.
        SdkAdLoader.loadVideo(activity, builder.build(), RewardVideoLoadListener())
        return this
    }

    // Returns true when the video must not be loaded (skipped, limited or SDK not ready).
    fun checkAndShow(): Boolean {
        // The channel checks come first, so on these channels rewardCallback gets 100 without any
        // ad or limit check.
        if (ChannelChecker.isTargetChannel) {
            rewardCallback?.onProgress(100);
            return true
        }

        if (ChannelChecker.isTtChannel) {
            Logger.log("跳过视频===", "${rewardCallback != null}")
            if (rewardCallback != null) {
                // Starts the shared cool-down only when a reward callback exists. The
                // target-channel branch above never starts it.
                lastRewardTime = System.currentTimeMillis();
                rewardCallback?.onProgress(100);
            }
            return true
        }

        if (!AdSdk.getInstance().isExposureAllowed()) {
            ToastUtil.show(BusConfData.getLimitTip());
            failCallback?.back("曝光限制");
            return true
        }

        if (!AdChecker.hasRemainingAdCount()) {
            ToastUtil.show(BusConfData.getLimitTip());
            failCallback?.back("广告剩余次数限制")
            return true
        }

        // Returns true with no toast and no fail callback, so the caller gets no notice.
        if (!AdSdkManager.initialized) {
            return true
        }

        return false
    }

    fun setFailCallback(cb: BackCall<String>?) = this.apply {
        failCallback = cb
    }

    fun show(text: String?): RewardVideoRequest {
        val now = System.currentTimeMillis();
        val duration = now - lastRewardTime;
        // A value of 0 means no reward has been recorded yet. Example: with a limit of 30 and
        // 12,500 ms elapsed, 12,500 <= 30,000 blocks the call. The Long division gives 12, so the
        // toast shows 18 seconds.
        if (lastRewardTime != 0L && duration <= BusConfData.scanVideoLimit * 1000) {
            ToastUtil.show("不能频繁观看视频，请于${BusConfData.scanVideoLimit - duration / 1000}秒后重试");
            cancelCallback?.call()
            return this
        }

        if (!TextUtils.isEmpty(text)) {
            ToastUtil.show(text);
        }

        // A true result means the ad must not load, and every such case has already been reported
        // or skipped inside the check.
        if (checkAndShow())
            return this
        loadAd(null)
        return this
    }


    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setPriceCallback(cb: BackCall<Double>?) = this.apply {
        priceCallback = cb
    }

    fun setCancelCallback(cancelCallback: Callback?) = this.apply {
        this.cancelCallback = cancelCallback
    }

    inner class RewardVideoLoadListener : AdLoadCallback<CAdVideoData<*>> {

        /**
         * Set by onReward and read in onAdClose to choose between the reward path and the price
         * path.
         */
        var rewarded = false
        var clicked = false
        override fun onAdLoad(cAdData: CAdVideoData<*>?) {
            if (cAdData == null) {
                failCallback?.back("cAdData==null");
                return
            }

            rewarded = false

            successCallback?.back(cAdData);
            // Only render type 1 plays the ad. Type 2 reports a failure, and any other type
            // produces no callback.
            if (cAdData.getRenderType() == 1) {
                cAdData.showAd(getActivity());
                // The ad listener is bound to this same data so that onAdClose can read its ECPM.
                cAdData.setRewardAdListener(RewardVideoAdListener(cAdData))
            } else if (cAdData.getRenderType() == 2) {
                failCallback?.back("error")
            }
        }

        override fun onAdFail(fail: String) {
            failCallback?.back(fail)
        }

        inner class RewardVideoAdListener(val data: CAdVideoData<*>) : RewardAdListener {

            override fun onReward() {
                rewarded = true
            }

            override fun onDownloadFinished() {
            }

            override fun onInstalled() {
            }

            override fun onAdShow() {
                AnalyticsHelper.reportEventWithSubType(AnalyticsHelper.activityEvent,
                        AnalyticsHelper.typeFour,
                        AnalyticsHelper.valueFive)
            }

            override fun onVideoComplete() {
            }

            override fun onDownloadFail() {
            }

            override fun onDownloadStart() {
            }

            override fun onDownloadProgress(total: Long, rate: Long) {
            }

            override fun onAdClose() {
                if (rewardCallback != null && rewarded) {
                    AnalyticsHelper.reportEventWithSubType(AnalyticsHelper.activityEvent,
                            AnalyticsHelper.typeFour,
                            AnalyticsHelper.valueSix)
                    // The ECPM is truncated to Int, so 12.7 becomes 12, and saving the time starts
                    // the cool-down for every request.
                    rewardCallback?.onProgress(data.getECPM().toInt())
                    Factory.saveRewardTime(System.currentTimeMillis())
                } else if (priceCallback != null) {
                    priceCallback?.back(data.getECPM())

                }
            }

            override fun onAdClick(clickArea: View?) {
                clicked = true
            }
        }

    }

    companion object Factory {
        private var lastRewardTime: Long = 0L

        fun createRequest(
                activity: Activity,
                adPage: String?,
                pos: Int,
                requestPosId: Int,
                iRewardVideo: RewardCallback
        ): RewardVideoRequest {
            val request = RewardVideoRequest()
            // The activity is stored directly, not as a reference.
            request.setActivity(WeakReference<Activity>(activity).get())
            request.adPage = adPage
            request.position = pos
            request.rewardCallback = iRewardVideo
            request.requestPosId = requestPosId
            return request
        }

        fun saveRewardTime(time: Long) {
            lastRewardTime = time
        }
    }

}
