/*
 * Offers one-call helpers that each build a named analytics event with fixed property keys and
 * send it asynchronously through EventBuilder. Each call returns at once; common fields are added
 * and the event is tracked later on the background executor. Several helpers share event names.
 * AppClick covers both plain clicks and video ad clicks, which differ by ad_action. video_play
 * covers both episode hits and feed playback, which differ by ad_type.
 */
package app.analytics

import app.config.AppInfoData

/**
 * 事件追踪
 */
object EventTracker {

    /**
     * 点击事件
     */
    fun trackClick(page: String?, name: String?) {
        EventBuilder.create("AppClick")
            .putString("element_page", page)
            .putString("element_name", name)
            .sendAsync()
    }

    /**
     * 页面浏览事件
     */
    fun trackPageView(pageName: String?) {
        EventBuilder.create("AppPageView")
            .putString("page_name", pageName)
            .sendAsync()
    }

    /**
     * 状态上报
     */
    fun trackStatus(page: String?, name: String?) {
        EventBuilder.create("AppStatus")
            .putString("element_page", page)
            .putString("element_name", name)
            .sendAsync()
    }

    /**
     * 使用时长追踪
     */
    fun trackUsage(startTime: Long, endTime: Long, duration: Long) {
        // minus carries the duration the caller passes unchanged; it is not computed from
        // begin_time and end_time.
        EventBuilder.create("AppUse")
            .putLong("begin_time", startTime)
            .putLong("end_time", endTime)
            .putLong("minus", duration)
            .sendAsync()
    }

    /**
     * 用户事件追踪
     */
    fun trackUserEvent(eventType: Int) {
        EventBuilder.create("eruser")
            .putInt("extend1", eventType)
            .sendAsync()
    }

    /**
     * 视频广告点击追踪
     */
    fun trackVideoAdClick(page: String?, name: String?, extData: String?) {
        EventBuilder.create("AppClick")
            .putString("ad_action", "video_play")
            .putString("element_page", page)
            .putString("element_name", name)
            .putString("extend1", extData)
            .sendAsync()
    }

    /**
     * 应用启动事件
     */
    fun trackStartup() {
        // extend1 holds AppInfoData.isLocked as given, and extend2 a hard-coded version string.
        EventBuilder.create("Startup")
            .putObject("extend1", AppInfoData.isLocked)
            .putString("extend2", "4.2.5.1")
            .sendAsync()
    }

    /**
     * 短剧集数播放埋点
     */
    fun reportDjHit(djName: String?, djNumber: String?, djId: String?) {
        // The episode number and id travel as strings in extend1 and extend2; a null leaves that
        // key out of the event.
        EventBuilder.create("video_play")
            .putString("element_name", djName)
            .putString("extend1", djNumber)
            .putString("extend2", djId)
            .sendAsync()
    }

    /**
     * 视频播放事件
     */
    fun trackVideoPlay() {
        EventBuilder.create("video_play")
            .putInt("ad_type", 1091)
            .putString("element_name", "视频流播放")
            .sendAsync()
    }
}
