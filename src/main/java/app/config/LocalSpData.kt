/*
 * Holds app-wide local flags and counters as delegated properties of a KvStore named
 * "LocalSPData", each read and written under its own key with the default given beside it.
 * resetToDefaults puts the onboarding state flags back to true and then resets the shared
 * LocalSettings instance. The reset helpers each zero one counter and then remove its key.
 * toString renders part of the state as text, one field per line.
 */
package app.config

import app.localdata.LocalSettings
import app.storage.KvStore

object LocalSpData : KvStore("LocalSPData") {

    var checkState by boolPref("checkState", false)
    var isShowAdLog by boolPref("isShowAdLog", false)
    var isShowAppLog by boolPref("isShowAppLog", false)
    var apiEnv by stringPref("apiEnv")

    var lbsDayOfYear by intPref("lbsDayOfYear", 0)

    var uploadAppsDayOfYear by intPref("uploadAppsDayOfYear", 0)

    // 闪屏次数记录
    var showSplashTimes by intPref("showSplashTimes", 0)

    // 延时权限
    var delayApplyPermission by boolPref("delayApplyPermission", false)
    var checkPermission by intPref("checkPermission", 0)
    var firstapplycanlendar by boolPref("firstapplycanlendar", true)

    var inviteAmount by intPref("inviteAmount", 0)

    var beforeUpdateMarket by stringPref("beforeUpdateMarket")

    var isFirstOpen by boolPref("isFirstOpen", true)

    var stateNewuser by boolPref("stateNewuser", true)
    var dmState by boolPref("dmState", true)
    var yxState by boolPref("yxState", true)
    var yyState by boolPref("yyState", true)
    var realIdCard: Boolean by boolPref("realIdCard", false)

    /**
     * Restores only the five flags below, while counters, log switches, permission values and
     * realIdCard keep their values; withdrawGuideFirst is set before LocalSettings.reset() runs.
     */
    fun resetToDefaults() {
        isFirstOpen = true
        stateNewuser = true
        yxState = true
        dmState = true
        yyState = true
        LocalSettings.instance.apply {
            withdrawGuideFirst = true
            reset()
        }
    }

    /**
     * Writes the default 0 first and then removes the key itself; the two reset helpers that
     * follow use the same order.
     */
    fun resetInviteAmount() {
        inviteAmount = 0
        removeKey("inviteAmount")
    }

    fun resetLbsDayOfYear() {
        lbsDayOfYear = 0
        removeKey("lbsDayOfYear")
    }

    fun resetUploadAppsDayOfYear() {
        uploadAppsDayOfYear = 0
        removeKey("uploadAppsDayOfYear")
    }

    /**
     * Covers the fields from checkState through isFirstOpen, while stateNewuser, dmState, yxState,
     * yyState and realIdCard are left out.
     */
    override fun toString(): String {
        return "LocalSPData:\n" +
                "checkState:$checkState\n" +
                "isShowAdLog:$isShowAdLog\n" +
                "isShowAppLog:$isShowAppLog\n" +
                "apiEnv:$apiEnv\n" +
                "lbsDayOfYear:$lbsDayOfYear\n" +
                "uploadAppsDayOfYear:$uploadAppsDayOfYear\n" +
                "showSplashTimes:$showSplashTimes\n" +
                "delayApplyPermission:$delayApplyPermission\n" +
                "checkPermission:$checkPermission\n" +
                "firstapplycanlendar:$firstapplycanlendar\n" +
                "inviteAmount:$inviteAmount\n" +
                "beforeUpdateMarket:$beforeUpdateMarket\n" +
                "isFirstOpen:$isFirstOpen"
    }
}
