/*
 * ViewModel that loads which numbers of a video are unlocked and submits new unlocks through
 * DJDetailRepository. Setting videoIdFlow to a positive id makes unlockDataFlow fetch data once it
 * is collected. The id is reset to 0 after each result or error, so the same id can trigger
 * another fetch. Results land in unlockStateFlow, which addUnlockNumbers extends and isNotUnlocked
 * reads.
 */
package app.dj.detail.nav

import com.ys.ddhj.aext.net.model.UnlockResult
import com.ys.ddhj.aext.ui.djdetail.data.UnlockData
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.log.Logger

class DJDetailModel : BaseViewModel() {

    private val repository: DJDetailRepository = DJDetailRepository()

    val messageFlow by lazy { MutableStateFlow<String?>(null) }

    val unlockStateFlow by lazy { MutableStateFlow<UnlockData>(UnlockData()) }

    val videoIdFlow by lazy { MutableStateFlow<Long>(0L) }

    val unlockDataFlow =
        videoIdFlow.filter { it > 0 }.flatMapLatest {
            Logger.log("请求解锁数据==")
            repository.getUnlockDatas(it) { exception ->
                videoIdFlow.value = 0
                messageFlow.value = exception.displayMessage
            }
        }
            .onEach { videoIdFlow.value = 0 }
            .distinctUntilChanged()
            .onEach { unlockStateFlow.value = it }


    val eventsFlow =
        repository.pushTaskVideo()

    fun addUnlockNumbers(number: List<Int>) {
        // Appends without removing duplicates; for example, [1,2] plus [2,3] gives [1,2,2,3].
        unlockStateFlow.value = unlockStateFlow.value.let {
            it.copy(list = it.list + number)
        }
    }


    /**
     * 该集不在已解锁列表中时返回 true
     */
    fun isNotUnlocked(index: Int) = !unlockStateFlow.value.list.contains(index)


    /**
     * 提交解锁的集数，结果通过 success 或 failCall 回调
     */
    fun pushUnLock(
        videoId: Long,
        sets: List<Int>,
        failCall: (String) -> Unit,
        success: (UnlockResult) -> Unit
    ) {
        request({ failCall(it.displayMessage) }) {
            //启动协程提交解锁
            val pushUnlock = repository.pushUnlock(videoId, sets)

            // Callbacks run on Main; a null result reports the fixed failure text instead of
            // success.
            withContext(Dispatchers.Main) {
                pushUnlock?.let(success)
                pushUnlock ?: failCall.invoke("解锁失败")
            }
        }
    }


}
