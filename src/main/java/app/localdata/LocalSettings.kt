package app.localdata

import app.storage.KvStore

/**
 * 本地数据KV存储
 */
object LocalSettings : KvStore("BusLocalData") {
    /**
     * No default is given here, so the value before the first write comes from longPref's own
     * default.
     */
    private var wantVideosNum  by longPref("wantVideosNum")
    private var withdrawGuideFirst: Boolean by boolPref("withdrawGuideFirst", true)  //提现页面的指引首次
    private var rbVideoCloseNum: Int by intPref("rbVideoCloseNum")
    private var videoDurationList by stringPref("videoDurationList")
    private var hasClickTask: Boolean by boolPref("hasClickTask", false)  //是否点击去完成任务
    /**
     * The default is 6 until setVideoNameMax stores a value.
     */
    private var videoNameMax: Int by intPref("videoNameMax", 6)  //播放界面，显示剧名的最大长度
    private var fistComming: Boolean by boolPref("fistComming", true)
    private var sexType: Int by intPref("sexType")
    private var hasDJData: Boolean by boolPref("hasDJData", false)
    /**
     * The default is 4 until setRecommendIntroM stores a value.
     */
    private var recommendIntroM: Int by intPref("recommendIntroM", 4)
    private var firstRecommend: Boolean by boolPref("firstRecommend", true)
    private var firstComeDramaData: String by stringPref("firstComeDramaData")

    fun getVideoDurationList2() = videoDurationList

    fun setVideoDurationList(value: String) {
        videoDurationList = value
    }

    fun getVideoNameMax2() = videoNameMax

    fun setVideoNameMax(value: Int) {
        videoNameMax = value
    }

    fun setWithdrawGuideFirst(bool: Boolean) {
        withdrawGuideFirst = bool
    }

    /**
     * Only the duration list and the first-coming flag are restored. Every other preference keeps
     * its stored value.
     */
    fun reset() {
        videoDurationList = ""
        fistComming = true
    }

    fun getHasClickTask2() = hasClickTask

    fun setHasClickTask(value: Boolean) {
        hasClickTask = value
    }

    fun getFistComming2() = fistComming

    fun setFistComming(value: Boolean) {
        fistComming = value
    }
    fun getSexType2() = sexType
    fun setSexType(value: Int) {
        sexType = value
    }

    fun getRecommendIntroM2() = recommendIntroM

    fun setRecommendIntroM(value: Int) {
        recommendIntroM = value
    }

    fun getFirstRecommend2() = firstRecommend

    fun setFirstRecommend(value: Boolean) {
        firstRecommend = value
    }
}
