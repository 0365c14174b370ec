/*
 * Stores configuration sent by the backend in the "BusConfData" key-value store and exposes each
 * entry as a delegated property. updateFrom copies a whole VmConf into these properties, skips
 * some fields when the incoming value is null or incomplete, and derives showImgAd from a map
 * keyed by version and channel. saveLookVideoConf copies only two entries. Some prefs are given
 * explicit defaults, such as 5000 for hotTime and a fresh VmAdId for androidAdIds.
 */
package app.config

import com.ys.ddhj.normalbus.network.model.ScreenAd
import com.ys.ddhj.normalbus.network.model.VmAdId
import com.ys.ddhj.normalbus.network.model.VmConf

import app.storage.KvStore

/**
 * 全局配置，持久化后端下发的配置项，供各业务读取。
 */
object BusConfData : KvStore(name = "BusConfData") {

    private val hotTimeProp = longPref(key = "hotTime", default = 5000L)
    private val splashAdTimeOutProp = longPref(key = "splashAdTimeOut", default = 2200L)
    private val isShowProp = boolPref(key = "isShow")
    private val invitePageDescriptionProp = stringPref(key = "invitePageDescription")
    private val realNameAuthenticationProp = stringPref(key = "realNameAuthentication")
    private val scanVideoLimitProp = intPref(key = "scanVideoLimit", default = 15)
    private val qqProp = stringPref(key = "qq")
    private val isShowAdProp = longPref(key = "isShowAd", default = 1L)
    private val qqAndroidKeyProp = stringPref(key = "qqAndroidKey")
    private val earnPageRuleProp = stringPref(key = "earnPageRule")
    private val companyProp = stringPref(key = "company", default = "示例企业")
    private val isTickProp = boolPref(key = "isTick")
    private val realNameHintProp = boolPref(key = "realNameHint")
    private val limitAdExposureMsgProp = stringPref(key = "limitAdExposureMsg", default = "观看广告次数达到上限～")
    private val androidAdIdsProp = parcelablePref(key = "androidAdIds", default = VmAdId())
    private val kfUrlProp = stringPref(key = "kfUrl")
    private val screenAdProp = parcelablePref(key = "screenAd", default = ScreenAd())
    private val barrageTimeProp = longPref(key = "barrageTime", default = 5L)
    private val leftAdsProp = longPref(key = "leftAds", default = 2000L)
    private val noAnswerTimeProp = intPref(key = "noAnswerTime")
    /**
     * abTest is never assigned by updateFrom or saveLookVideoConf, so in this object it is only
     * read, by toDebugString.
     */
    private val abTestProp = intPref(key = "abTest")
    private val registerDayProp = intPref(key = "registerDay")


    /** 热启时间 */
    var hotTime: Long by hotTimeProp

    /** 开屏广告超时时间 */
    var splashAdTimeOut: Long by splashAdTimeOutProp

    /** 是否展示 */
    var isShow: Boolean by isShowProp

    /** 邀请页描述 */
    var invitePageDescription: String by invitePageDescriptionProp

    /** 实名认证模式 */
    var realNameAuthentication: String by realNameAuthenticationProp

    /** 视频扫描数限制 */
    var scanVideoLimit: Int by scanVideoLimitProp

    /** QQ */
    var qq: String by qqProp

    /** 是否展示广告 */
    var isShowAd: Long by isShowAdProp

    /** QQ 安卓 key */
    var qqAndroidKey: String by qqAndroidKeyProp

    /** 赚钱页规则 */
    var earnPageRule: String by earnPageRuleProp

    /** 公司名 */
    var company: String by companyProp

    var isTick: Boolean by isTickProp

    /** 是否展示实名认证提示 */
    var realNameHint: Boolean by realNameHintProp

    /** 达到广告次数限制提示 */
    var limitAdExposureMsg: String by limitAdExposureMsgProp

    /** Android 广告 ID 信息 */
    var androidAdIds: VmAdId by androidAdIdsProp

    /** 客服地址 */
    var kfUrl: String by kfUrlProp

    var screenAd: ScreenAd by screenAdProp

    var barrageTime: Long by barrageTimeProp

    var leftAds: Long by leftAdsProp

    var noAnswerTime: Int by noAnswerTimeProp

    var abTest: Int by abTestProp

    var registerDay: Int by registerDayProp

    /**
     * These three are delegated straight to new pref objects instead of a private field, and their
     * types are inferred from the delegates.
     */
    var qqShow by boolPref("qqShow")

    /** 注销账号说明页地址 */
    var cancelAccountUrl by stringPref("cancelAccountUrl")

    /**
     * showImgAd is never copied directly from the config; updateFrom computes it from the
     * showImgAd map.
     */
    var showImgAd by boolPref("showImgAd", default = true)

    fun getLimitTip() = limitAdExposureMsg

    /**
     * 用后端下发的配置更新各配置项（abTest 除外）。
     */
    fun updateFrom(conf: VmConf?) {
        // A null conf leaves every stored value unchanged.
        if (conf != null) {
            hotTime = conf.hotTime
            splashAdTimeOut = conf.splashAdTimeOut
            isShow = conf.isShow
            invitePageDescription = conf.invitePageDescription
            realNameAuthentication = conf.realNameAuthentication
            scanVideoLimit = conf.scanVideoLimit
            qq = conf.qq
            isShowAd = conf.isShowAd
            qqAndroidKey = conf.qqAndroidKey
            earnPageRule = conf.earnPageRule
            company = conf.company
            isTick = conf.isTick
            realNameHint = conf.realNameHint
            limitAdExposureMsg = conf.limitAdExposureMsg
            // The ad ids are replaced only when present and isAnyAppIdEmpty returns false;
            // otherwise the previously stored ids stay.
            if (conf.androidAdIds != null && conf.androidAdIds?.isAnyAppIdEmpty() == false) {
                androidAdIds = conf.androidAdIds!!
            }
            kfUrl = conf.kfUrl

            // A missing screenAd keeps the stored one instead of overwriting it.
            conf.screenAd?.let { screenAd = it }

            barrageTime = conf.barrageTime

            leftAds = conf.leftAds

            noAnswerTime = conf.noAnswerTime

            registerDay = conf.registerDay

            qqShow = conf.qqShow

            // 版本 1.0.3 下按当前渠道决定是否展示图片广告，无匹配时为 true
            var newShowImgAd = true
            // The outer map is keyed by version and the inner one by a channel fragment. Only the
            // "1.0.3" entry is examined, and a fragment matches when the stored channel contains
            // it as a substring. Later matches overwrite earlier ones, so the last matching
            // fragment wins. For example, channel "store_abc" with an entry "abc" to false gives
            // false.
            conf.showImgAd?.forEach { (version, mapImgAd) ->
                if (version == "1.0.3") {
                    mapImgAd.forEach { (channel, showImgAd) ->
                        if (AppInfoData.channel.contains(channel)) {
                            newShowImgAd = showImgAd
                        }
                    }
                }
            }
            // The derived value is written every time, so a config without a matching entry turns
            // an earlier false back to true.
            showImgAd = newShowImgAd
        }
    }

    /**
     * 看视频接口随结果下发的配置：激励视频冷却秒数与剩余次数。
     */
    fun saveLookVideoConf(conf: VmConf?) {
        // Only scanVideoLimit and leftAds are copied; all other entries stay as they are.
        if (conf != null) {
            scanVideoLimit = conf.scanVideoLimit
            leftAds = conf.leftAds
        }
    }

    /**
     * Single-line dump of a subset of entries; qqShow, cancelAccountUrl, screenAd, earnPageRule
     * and several others are not included.
     */
    fun toDebugString(): String {
        return "BusConfData(hotTime=$hotTime, splashAdTimeOut=$splashAdTimeOut, " +
                "isShow=$isShow, invitePageDescription='$invitePageDescription', " +
                "realNameAuthentication='$realNameAuthentication', scanVideoLimit=$scanVideoLimit, " +
                "qq='$qq', isShowAd=$isShowAd, qqAndroidKey=$qqAndroidKey, company=$company, " +
                "isTick=$isTick, realNameHint=$realNameHint, limitAdExposureMsg='$limitAdExposureMsg', " +
                "androidAdIds=$androidAdIds, kfUrl=$kfUrl, abTest=$abTest, leftAds=$leftAds, showImgAd=$showImgAd" +
                ",)"
    }
}
