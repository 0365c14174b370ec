/*
 * Keeps app settings as delegated properties of a key-value store named "BusLocalData". Each
 * property reads and writes its own key.
 */
package app.localdata

import app.storage.KvStore

/**
 * 本地数据KV存储
 */
object LocalSettings : KvStore("BusLocalData") {
    private var wantVideosNum  by longPref("wantVideosNum")
    var withdrawGuideFirst: Boolean by boolPref("withdrawGuideFirst", true)  //提现页面的指引首次
    private var rbVideoCloseNum: Int by intPref("rbVideoCloseNum")
    private var videoDurationList by stringPref("videoDurationList")
    var hasClickTask: Boolean by boolPref("hasClickTask", false)  //是否点击去完成任务
    /**
     * The default is 6 until a value is stored.
     */
    var videoNameMax: Int by intPref("videoNameMax", 6)  //播放界面，显示剧名的最大长度
    var fistComming: Boolean by boolPref("fistComming", true)
    var sexType: Int by intPref("sexType")
    private var hasDJData: Boolean by boolPref("hasDJData", false)
    /**
     * The default is 4 until a value is stored.
     */
    var recommendIntroM: Int by intPref("recommendIntroM", 4)
    var firstRecommend: Boolean by boolPref("firstRecommend", true)
    private var firstComeDramaData: String by stringPref("firstComeDramaData")

    /**
     * Returns the same singleton, for callers that expect an instance accessor.
     */
    val instance get() = this

    /**
     * Returns the video duration list as the raw string last stored by cacheListJson, with no
     * parsing.
     */
    fun videoList() = videoDurationList

    fun cacheListJson(value: String) {
        videoDurationList = value
    }

    /**
     * Clears only the cached duration list and sets fistComming back to true. Every other key
     * keeps its value.
     */
    fun reset() {
        videoDurationList = ""
        fistComming = true
    }

    fun sexType() = sexType
}
