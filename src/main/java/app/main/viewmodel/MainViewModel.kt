package app.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.config.UserData
import app.data.history.HistoryEntity
import app.log.Logger
import app.video.model.VideoData
import app.video.model.VideoRecord
import com.ys.ddhj.aext.room.his.DjHisDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    private val tag = "MainViewModel"

    private val pushHelper = PushHelper()

    val djHisList by lazy { MutableStateFlow<List<HistoryEntity>>(emptyList()) }
    private val currentVideo by lazy { MutableStateFlow<VideoData?>(null) }
    val hisCheckEnable = MutableStateFlow(false)

    private val cardSize by lazy { MutableStateFlow(0) }

    val coinCount by lazy { MutableStateFlow(0) }

    val animProgress = MutableStateFlow(0f)
    val isLaunch = MutableStateFlow(true)

    private var startX = 0f

    // Rotation in degrees; once it passes a full circle, one lap is counted.
    private var progress: Float = 0f

    private val videoRecords = mutableListOf<VideoRecord>()

    fun findVideoById(vid: Int): VideoRecord? {
        return videoRecords.find {
            it.videoId == vid
        }
    }

    fun currentStartX(): Float = animProgress.value

    // Emits true when the video has no record yet or was watched further than the stored record.
    @OptIn(ExperimentalCoroutinesApi::class)
    val updateHisFirst1 =
        currentVideo.filterNotNull().map { video ->
            startX = currentStartX()
            val b = findVideoById(video.videoId)
            if (b != null) {
                Logger.log("查看" + b.videoId + "剧集的播放时间==" + b.duration + "__" + video.duration)
                b.duration < video.duration
            } else {
                // A video with no stored record is always treated as newer.
                true
            }
        }.flatMapLatest { newVideo ->
            flow {
                // hisCheckEnable is read once per video, so toggling it later does not re-emit for
                // the same video.
                emit(newVideo && hisCheckEnable.value)
            }
        }

    // Turns the rotation progress into the number of completed laps.
    @OptIn(ExperimentalCoroutinesApi::class)
    val circleFlow =
        cardSize.flatMapLatest { size ->
            pushHelper.observeProgress(size)
        }.map { value: Float ->
            animProgress.value = value
            var count = coinCount.value
            // The lap check reads progress, but this flow never changes it; a lap is counted only
            // when something else pushes progress past 360, and progress then restarts at 0.
            if (progress > 360f) {
                progress = 0f
                count++
                coinCount.value = count
            }
            // Returns the lap total even when no lap finished, so every progress value emits the
            // current count.
            count
        }.onEach {
            Logger.log("上报圈数领奖=$it")
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    val loadFinishFlow =
        isLaunch.flatMapLatest { _ ->
            pushHelper.observe { }
        }

    /**
     * Each collection runs the query again for the user id current at that moment.
     */
    val djHisDataFlow = flow {
        val list = DjHisDatabase.getDatabase()
            .getHisDao().queryByUserId(UserData.getUserIdAsLong())
        emit(list)
    }

    /**
     * Stores the record (or updates the existing one of the same video), then reloads the list.
     */
    fun addHData(djHData: HistoryEntity, max: Int) {
        // Both jobs are started together; the write job awaits this lookup, so it never decides
        // between insert and update before the lookup returns.
        val jobCheck = viewModelScope.async(Dispatchers.IO) {
            DjHisDatabase.getDatabase().getHisDao()
                .queryByVideoId(UserData.getUserIdAsLong(), djHData.videoId)
        }
        val job = viewModelScope.async(Dispatchers.IO) {
            val his = jobCheck.await()
            if (his == null) {
                DjHisDatabase.getDatabase().getHisDao().insert(djHData)
                Logger.log(tag, "存入数据库成功")
            } else {
                his.episode = djHData.episode
                his.updateTime = djHData.updateTime
                // The stored row, not the incoming one, is written back, so fields other than
                // episode and updateTime keep their saved values.
                DjHisDatabase.getDatabase().getHisDao().insert(his)
                Logger.log(tag, "更新数据库成功")
            }
        }
        // The reload waits for the write job, so the new list always includes the record just
        // stored.
        viewModelScope.launch(Dispatchers.IO) {
            job.await()
            val list = DjHisDatabase.getDatabase().getHisDao()
                .queryByUserIdLimit(UserData.getUserIdAsLong(), max)
            Logger.log(tag, "读取所有数据成功=" + list.size)
            djHisList.value = list
        }
    }
}
