package app.util.download

import java.io.File

/** 安装包下载的回调，都在主线程 */
interface DownloadListener {
    interface Callback {
        fun onReady(size: Long)

        fun onLoading(loaded: Long, total: Long)

        fun onSuccess(file: File)

        fun onFailure(failureMessage: String)
    }
}
