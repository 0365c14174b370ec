package app.download.core.api

/** 等待安装的下载任务，按包名与安装广播匹配 */
interface IDown {
    fun packageName(): String

    /**
     * Called when an install broadcast matches packageName().
     */
    fun onInstalled()
}
