package app.update

/**
 * 下载监听接口
 */
interface DownloadListener {
    /** 下载进度更新 */
    fun onProgress(percent: Int, finished: Boolean)

    /** 下载结果通知 */
    fun onResult(success: Boolean, code: Int)

    /** 下载取消回调 */
    fun onCancel()
}
