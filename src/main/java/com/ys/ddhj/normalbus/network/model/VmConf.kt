/*
 * Client configuration model made of flags, timeouts, limits, ad ids, a ScreenAd, contact and text
 * fields, and nested boolean maps. Every field has a default and can be read from outside, but
 * only the class itself can set it.
 */
package com.ys.ddhj.normalbus.network.model

import com.alibaba.fastjson.JSONObject
import com.android.base.bus.base.BaseVm

class VmConf : BaseVm() {
    var isShow = false
        private set
    var realNameHint = false
        private set
    var splashAdTimeOut: Long = 2200
        private set
    var androidAdIds: VmAdId? = null
        private set
    var scanVideoLimit = 15
        private set
    var leftAds: Long = 1000
        private set
    var screenAd: ScreenAd? = null
        private set
    var qq = "123456789"
        private set
    var qqAndroidKey = ""
        private set
    var limitAdExposureMsg = "观看广告次数达到上限～"
        private set
    /**
     * A two-level lookup from outer key to inner key to Boolean; it is empty by default, so every
     * lookup gives null until the map is filled.
     */
    var showImgAd: Map<String, Map<String, Boolean>> = emptyMap()
        private set

    /**
     * Kept as a raw fastjson JSONObject instead of a typed model; null by default.
     */
    var shenHe: JSONObject? = null
        private set

    var isTick = false
        private set

    var noAnswerTime = 0
        private set
    var registerDay = 0
        private set
    var hotTime: Long = 150
        private set
    var invitePageDescription = ""
        private set
    var realNameAuthentication = ""
        private set
    /**
     * Despite its name, this is a Long with default 1, not a Boolean.
     */
    var isShowAd: Long = 1
        private set
    var earnPageRule = ""
        private set
    var company = ""
        private set
    var kfUrl = ""
        private set
    var barrageTime: Long = 5
        private set
    var qqShow = true
        private set
}
