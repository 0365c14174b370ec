/*
 * Exposes the video list and drives resource paging, where each page pushed into pageState
 * triggers a repository request.
 */
package app.video.quest

import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

class VideoViewModel : BaseViewModel() {

    val repository: VideoRepository = VideoRepository()

    /**
     * 视频列表，出错时忽略
     */
    val videoDatas: Flow<List<String>> =
        repository.fetchVideo().distinctUntilChanged().catch { }

    private var page = 1

    /**
     * Starts at -1, which the filter below drops, so nothing loads until a value of at least 0
     * arrives.
     */
    val pageState: MutableStateFlow<Int> by lazy { MutableStateFlow(-1) }

    init {

        // flatMapLatest cancels the previous in-flight request when a newer page arrives.
        pageState.filter { it >= 0 }.flatMapLatest {
            // 记下请求的页码，为1时即重置分页
            page = it
            repository.fetchQuestRes(page)
        }.distinctUntilChanged()
    }
}
