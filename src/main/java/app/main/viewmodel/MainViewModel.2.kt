package app.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.config.BusConfData
import app.config.UserData
import app.dj.dao.DjHitData
import app.log.Logger
import app.video.model.VideoData
import app.video.model.VideoDuration
import com.google.gson.reflect.TypeToken
import com.ys.ddhj.aext.room.push.DjHitDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import lib.common.net.ApiException
import lib.common.tracker.AnalyticsTracker
import unnamed.LookVideoModel

class MainViewModel : ViewModel() {
    private val tag = javaClass.simpleName
    private var progressStep=0f
    private var progress=0f
    private val djStateFlow by lazy(IntMinusOneStateProvider)
    private object IntMinusOneStateProvider : () -> MutableStateFlow<Int> {
        override fun invoke() = MutableStateFlow(-1)
    }

    // 状态为真时每100毫秒累加并发送进度
    fun mainProcessFlow(state:Boolean): Flow<Float> {
        return flow {
            // state is read once when the flow is built, so with true this loop only ends when the
            // collector cancels; with false it emits the current progress once and completes.
            while(state){
                // Each tick adds progressStep to the shared progress, so a second collector
                // continues from where the first stopped.
                progress+=progressStep
                emit(progress)
                delay(100)
            }
            emit(progress)

        }
    }
    // 未记录过时才上报并写入数据库
    fun pushHit(djId:String,djNumber : Int,djName :String){
        // The lookup runs on IO ahead of the launch, which waits for its result before deciding.
        val jobCheck = viewModelScope.async(Dispatchers.IO) {
            DjHitDatabase.getDatabase().pushDao().find(UserData.getUserIdAsLong(),djId,djNumber)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Report and insert only when no row exists for this user, dj id and number, so each
            // hit is tracked once per user.
            if (jobCheck.await() == null) {
                Logger.logTagged(tag,"埋点添加数据库并上报==${djId}__${djNumber}__${djName}")
                EventTracker.reportDjHit(
                    djName,
                    "$djNumber",
                    djId
                )
                // The row is written after the report, so if the report throws, nothing is stored
                // and a later call tries again.
                DjHitDatabase.getDatabase().pushDao().insert(
                    DjHitData(
                        userId = UserData.getUserIdAsLong(),
                        hitId = djId,
                        title = djNumber
                    )
                )
            }
        }
    }

    object ZeroLongStateProvider : () -> MutableStateFlow<Long> {
        override fun invoke() = MutableStateFlow(0L)
    }

    // 打印播放视频的信息
    private class VideoPushCollector {
        suspend operator fun invoke(videoData: VideoData?) {
            Logger.log("播放视频的信息==${videoData}")
        }
    }


    private object PushItemListType : TypeToken<List<VideoDuration>>()

    object FalseStateProvider : () -> MutableStateFlow<Boolean> {
        override fun invoke() = MutableStateFlow(false)
    }

    object LoadFinishEventHandler {
        operator fun invoke(it: ApiException) {
            AnalyticsTracker.track("EVENT_LOAD_FINISH")
        }
    }

    object IntMinusOneStateSupplier : () -> MutableStateFlow<Int> {
        override fun invoke() = MutableStateFlow(-1)
    }

    private class LookVideoPushRunner(
        private val lookVideo: LookVideoModel?,
        private val failCall: () -> Unit,
        private val success: suspend (CoroutineScope, LookVideoModel) -> Unit
    ) {
        suspend fun run(scope: CoroutineScope) {
            // An id of -1 is treated the same as a missing model and goes to failCall without
            // saving any config.
            if (lookVideo == null || lookVideo.getVideoInfo().getId() == -1L) {
                failCall()
            } else {
                // Config is saved before success runs, so the success callback already sees the
                // stored value.
                BusConfData.saveLookVideoConf(lookVideo.getConfValue())
                success(scope, lookVideo)
            }
        }
    }

    private class TrueFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.filter { it }.collect(collector)
        }
    }

    object TruePairStateProvider : () -> MutableStateFlow<Pair<Boolean, Boolean>> {
        override fun invoke() = MutableStateFlow(Pair(true, true))
    }

    private class FalseFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // filterNot of the negation keeps only true values, so this passes exactly what
            // TrueFilterFlow passes.
            source.filterNot { !it }.collect(collector)
        }
    }

    private class NonNegativeIntFlow(private val source: Flow<Int>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            // Drops negative values such as the -1 start value of the Int state flows.
            source.filter { it >= 0 }.collect(collector)
        }
    }
}
