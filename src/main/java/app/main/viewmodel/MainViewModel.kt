/*
 * Holds the main screen's state in StateFlows and derives flows from them for the screen to
 * collect. A loading trigger fetches a GameMessage. Its fields then feed the coin balance, box
 * detail, red-bag ratio, recommendation ids and channel matching, so most getters return empty or
 * default values until it arrives. Watch time is merged per video id and kept as JSON in
 * LocalSettings, while history rows and hit records go to databases on Dispatchers.IO.
 * updateRedBagState gates showRedBag, whose redBagState and lapSeconds drive the tick and lap
 * flows, and dismissRedBag stops them. Several trigger flows reset their own source state after
 * reacting, so the same value can fire again.
 */
package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.config.AppInfoData
import app.channel.AnalyticsTracker
import app.config.BusConfData
import app.config.UserData
import app.data.history.HistoryEntity
import app.dj.dao.DjHitData
import app.localdata.LocalSettings
import app.log.Logger
import app.util.TimeHelper
import app.video.model.VideoData
import app.video.model.VideoDuration
import app.video.model.VideoRecord
import app.viewmodel.BaseViewModel
import com.android.base.rxnet.exception.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ys.ddhj.aext.net.model.BoxDetail
import com.ys.ddhj.aext.net.model.GameMessage
import com.ys.ddhj.aext.room.his.DjHisDatabase
import com.ys.ddhj.aext.room.push.DjHitDatabase
import com.ys.ddhj.aext.ui.djdetail.data.ReportCircleRb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LookVideoModel

/**
 * MainViewModel: holds main-screen business state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel : BaseViewModel() {
    /**
     * Supplies the progress and observe flows; its sounds object becomes pushRepository below,
     * used for sounds, ticks and server requests.
     */
    private val pushHelper = PushHelper()

    /**
     * Nullable so the history check waits for the first pushed video; filterNotNull in
     * shouldUpdateHistory drops the initial null.
     */
    val videoPushState by lazy { MutableStateFlow<VideoData?>(null) }
    /**
     * Read only when a video arrives in shouldUpdateHistory, so switching it on does not emit
     * anything by itself.
     */
    val hisCheckEnable = MutableStateFlow(false)

    /**
     * Seconds per lap handed to observeProgress. showRedBag sets it from the message and
     * dismissRedBag puts 0 back, and each change restarts circleLapFlow's inner flow.
     */
    private val lapSeconds by lazy { MutableStateFlow(0) }

    /**
     * Completed laps. circleLapFlow raises it, resetRound clears it and lotteryStage compares it
     * with the target.
     */
    val lapCount by lazy { MutableStateFlow(0) }

    val animProgress = MutableStateFlow(0f)
    /**
     * loadFinishFlow restarts its observer each time this changes value.
     */
    val isLaunch = MutableStateFlow(true)

    private var startX = 0f

    // Rotation in degrees; once it passes a full circle, one lap is counted.
    private var progress: Float = 0f

    private val videoRecords = mutableListOf<VideoRecord>()

    /**
     * Returns the first record whose videoId matches, or null; shouldUpdateHistory compares
     * durations against this list.
     */
    fun findVideoById(vid: Int): VideoRecord? {
        return videoRecords.find {
            it.videoId == vid
        }
    }

    /**
     * Returns the last raw step from observeProgress, not an accumulated position.
     */
    fun currentStartX(): Float = animProgress.value

    // Emits true when the video has no record yet or was watched further than the stored record.
    @OptIn(ExperimentalCoroutinesApi::class)
    val shouldUpdateHistory =
        videoPushState.filterNotNull().map { video ->
            startX = currentStartX()
            // Example: a stored duration of 30 and a pushed 45 give true; equal durations give
            // false, so replaying to the same point does not rewrite history.
            val stored = findVideoById(video.id)
            if (stored != null) {
                Logger.log("查看" + stored.id + "剧集的播放时间==" + stored.duration + "__" + video.duration)
                stored.duration < video.duration
            } else {
                true
            }
        }.flatMapLatest { newVideo ->
            flow {
                // flatMapLatest over a one-value flow acts as a map here. hisCheckEnable is read
                // at this moment, so false suppresses the update even for a new video.
                emit(newVideo && hisCheckEnable.value)
            }
        }

    // Turns the rotation progress into the number of completed laps.
    @OptIn(ExperimentalCoroutinesApi::class)
    val circleLapFlow =
        lapSeconds.flatMapLatest { size ->
            pushHelper.observeProgress(size)
        }.map { value: Float ->
            animProgress.value = value
            // each step advances the ring; past 360 one lap is counted and progress restarts at 0
            setProgress(progress + value)
            // Starts from the current lap count, so between laps the same count is emitted again.
            var count = lapCount.value
            // Example: progress 350 plus a step of 15 gives 365, past 360, so progress becomes 0
            // and the count rises by one. Exactly 360 does not count; the next step does. The
            // reset writes the field directly, so progressLive keeps 365 until the next
            // setProgress.
            if (progress > 360f) {
                progress = 0f
                count++
                lapCount.value = count
            }
            count
        }.onEach {
            Logger.log("上报圈数领奖=$it")
        }

    /**
     * Restarts pushHelper.observe each time isLaunch changes; the callback passed is empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val loadFinishFlow =
        isLaunch.flatMapLatest { _ ->
            pushHelper.observe { }
        }

    /**
     * Cold flow: each collection runs one query for the current user id on the collector's
     * dispatcher. djHisDataFlow adds flowOn(IO).
     */
    val allHisData = flow {
        val list = DjHisDatabase.getDatabase()
            .getHisDao().findAllByUser(UserData.getUserIdAsLong())
        emit(list)
    }

    /**
     * Stores the record (or updates the existing one of the same video), then reloads the list.
     */
    fun addHData(djHData: HistoryEntity, max: Int) {
        // The lookup, the write and the reload run as three IO coroutines chained by await, so the
        // reload sees this call's write.
        val jobCheck = viewModelScope.async(Dispatchers.IO) {
            DjHisDatabase.getDatabase().getHisDao()
                .findByHisId(UserData.getUserIdAsLong(), djHData.hisId)
        }
        val job = viewModelScope.async(Dispatchers.IO) {
            val his = jobCheck.await()
            // With no row for this hisId and user, the incoming record is inserted as it is.
            if (his == null) {
                DjHisDatabase.getDatabase().getHisDao().insert(djHData)
                Logger.log(tag, "存入数据库成功")
            } else {
                his.djData.current = djHData.djData.current
                his.hisTime = djHData.hisTime
                // The stored row, not the incoming one, is written back, so fields other than
                // the episode and hisTime keep their saved values.
                DjHisDatabase.getDatabase().getHisDao().insert(his)
                Logger.log(tag, "更新数据库成功")
            }
        }
        // max caps how many of the latest rows are loaded; saveHistory passes the message's
        // maxHistory or 100.
        viewModelScope.launch(Dispatchers.IO) {
            job.await()
            val list = DjHisDatabase.getDatabase().getHisDao()
                .findLatest(UserData.getUserIdAsLong(), max)
            Logger.log(tag, "读取所有数据成功=" + list.size)
            djHisList.value = list
        }
    }

    private var progressStep=0f
    /**
     * Starts at -1 through IntMinusOneStateProvider and is created on first access.
     */
    private val djStateFlow by lazy(IntMinusOneStateProvider)
    private object IntMinusOneStateProvider : () -> MutableStateFlow<Int> {
        override fun invoke() = MutableStateFlow(-1)
    }

    // 状态为真时每100毫秒累加并发送进度
    fun mainProcessFlow(state:Boolean): Flow<Float> {
        // state is captured once. False emits the current progress a single time. True adds
        // progressStep every 100 ms and never ends by itself, so only cancelling the collector
        // stops it.
        return flow {
            while(state){
                progress+=progressStep
                emit(progress)
                delay(100)
            }
            emit(progress)

        }
    }
    // 未记录过时才上报并写入数据库
    fun pushHit(djId:String,djNumber : Int,djName :String){
        // The dedupe key is user id, djId and djNumber; reportBuryPoint fills djNumber with its
        // event type.
        val jobCheck = viewModelScope.async(Dispatchers.IO) {
            DjHitDatabase.getDatabase().pushDao().findHit(UserData.getUserIdAsLong(),djId,djNumber)
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (jobCheck.await() == null) {
                Logger.logTagged(tag,"埋点添加数据库并上报==${djId}__${djNumber}__${djName}")
                // Reporting comes before the insert in the same coroutine, and both happen only
                // when the lookup found nothing.
                EventTracker.reportDjHit(
                    djName,
                    "$djNumber",
                    djId
                )
                DjHitDatabase.getDatabase().pushDao().insert(
                    DjHitData(
                        userId = UserData.getUserIdAsLong(),
                        djId = djId,
                        djNumber = djNumber
                    )
                )
            }
        }
    }

    /**
     * Supplies the initial 0 for totalMoneyFlow's lazy delegate, so the balance reads 0 until a
     * message sets userAmount.
     */
    object ZeroLongStateProvider : () -> MutableStateFlow<Long> {
        override fun invoke() = MutableStateFlow(0L)
    }

    // 打印播放视频的信息
    private class VideoPushCollector {
        /**
         * Only logs the given video, null included.
         */
        suspend operator fun invoke(videoData: VideoData?) {
            Logger.log("播放视频的信息==${videoData}")
        }
    }


    /**
     * Captures List<VideoDuration> as a Gson type token; parseCacheList builds its own token for
     * List<VideoData>.
     */
    private object PushItemListType : TypeToken<List<VideoDuration>>()

    /**
     * Each invoke yields a new flow starting at false.
     */
    object FalseStateProvider : () -> MutableStateFlow<Boolean> {
        override fun invoke() = MutableStateFlow(false)
    }

    /**
     * Error callback for gameMessage in messageFlow. The exception is ignored and only
     * EVENT_LOAD_FINISH is tracked.
     */
    object LoadFinishEventHandler {
        operator fun invoke(it: ApiException) {
            AnalyticsTracker.track("EVENT_LOAD_FINISH")
        }
    }

    /**
     * Works like IntMinusOneStateProvider: each invoke yields a new flow starting at -1.
     */
    object IntMinusOneStateSupplier : () -> MutableStateFlow<Int> {
        override fun invoke() = MutableStateFlow(-1)
    }

    /**
     * Routes a look-video result. A null model or a video id of -1 goes to failCall; otherwise the
     * conf value is saved to BusConfData first and success runs after.
     */
    private class LookVideoPushRunner(
        private val lookVideo: LookVideoModel?,
        private val failCall: () -> Unit,
        private val success: suspend (CoroutineScope, LookVideoModel) -> Unit
    ) {
        suspend fun run(scope: CoroutineScope) {
            if (lookVideo == null || lookVideo.getVideoInfo().getId() == -1L) {
                failCall()
            } else {
                BusConfData.saveLookVideoConf(lookVideo.getConfValue())
                success(scope, lookVideo)
            }
        }
    }

    /**
     * Passes on only true values.
     */
    private class TrueFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.filter { it }.collect(collector)
        }
    }

    /**
     * Each invoke yields a flow starting at (true, true).
     */
    object TruePairStateProvider : () -> MutableStateFlow<Pair<Boolean, Boolean>> {
        override fun invoke() = MutableStateFlow(Pair(true, true))
    }

    /**
     * filterNot { !it } drops false values, so it lets through the same true values as
     * TrueFilterFlow.
     */
    private class FalseFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.filterNot { !it }.collect(collector)
        }
    }

    /**
     * Drops negative values, so a -1 placeholder is skipped while 0 and above pass.
     */
    private class NonNegativeIntFlow(private val source: Flow<Int>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.filter { it >= 0 }.collect(collector)
        }
    }

    /**
     * Holds progress as it was before the latest tick in pointFlow.
     */
    private var lastProgress = 0f
    private var selectedIndex = 0
    /**
     * Set by setLookVideoRunning; videoPushFlow reads it to show or hide the red bag.
     */
    private var isRunningState = false

    private val pushRepository = pushHelper.sounds
    /**
     * Stays -1 until a setter picks mode 0, 1, 2 or 3.
     */
    private val pageMode = run { MutableStateFlow(-1) }
    val tabState by lazy { MutableStateFlow(-1) }
    private val messageTime = run { MutableStateFlow(0L) }
    /**
     * Starts as an empty list, not null; djHisDataFlow fills it and addHData reloads it.
     */
    private val djHisList = run { MutableStateFlow<List<HistoryEntity>?>(mutableListOf()) }

    // keeps the history list in sync with the stored history
    private val djHisDataFlow: Job = flow {
        emitAll(allHisData)
    }.onEach {
        getDjHisList().value = it
    }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    /**
     * Lazy, so the JSON in LocalSettings is parsed only on first use.
     */
    @get:JvmName("videoListLazy") private val videoList by lazy { MutableStateFlow(parseCacheList()) }
    /**
     * Cleared by updateRedBagState; showRedBag does nothing while it is false.
     */
    private var redBagEnabled : Boolean = true
    /**
     * Speed passed to progressTicker; setCircleDetail derives it from timeCircle.
     */
    private var ratio = 4f
    private val videoUpdateState = run { MutableStateFlow<VideoDuration?>(null) }

    /**
     * Each VideoDuration from addVideo is turned into isRunningState: true shows the red bag,
     * false dismisses it.
     */
    private val videoPushFlow: Flow<Boolean> = getVideoUpdateState()
        .onEach { Logger.log("$it") }
        .filterNotNull()
        .map { getIsRunningState() }
        .onEach {
            Logger.log("筛选记过===$it")
            if (it) {
                showRedBag()
            } else {
                dismissRedBag()
            }
            // StateFlow emits only on change, so resetting to null lets an equal VideoDuration
            // fire again; filterNotNull drops that null.
            getVideoUpdateState().value = null
        }

    private val progressLive = MutableLiveData<Float>(0f)
    /**
     * True while the red bag runs; pointFlow ticks only then.
     */
    private val redBagState = MutableStateFlow(false)

    // ticks while the red bag is running and reports whether a round finished
    private val pointFlow: Flow<Int> = redBagState.flatMapLatest { running ->
        if (running) pushRepository.progressTicker(ratio) else emptyFlow()
    }.map { step ->
        lastProgress = progress
        // Example: progress 0.9 and a step of 0.2 give 1.1, so 1 is emitted. progress is not reset
        // here, so later ticks keep emitting 1 until setProgress or circleLapFlow lowers it.
        progress = lastProgress + step
        if (progress >= 1f) 1 else 0
    }

    /**
     * -1 means no lap report is pending.
     */
    private val circleCount = run { MutableStateFlow(-1) }

    /**
     * Any value other than -1 starts pushCircleRb for that count. The reset to -1 after each
     * result lets the same count be reported again.
     */
    private val circleFlow: Flow<ReportCircleRb> = getCircleCount()
        .onEach { Logger.log("$it") }
        .filter { it != -1 }
        .flatMapLatest { pushRepository.pushCircleRb(it) }
        .onEach { getCircleCount().value = -1 }

    val boxDetail = MutableStateFlow<BoxDetail?>(null)
    private val loadingState = MutableStateFlow(false)
    val gameMessage = MutableStateFlow<GameMessage?>(null)

    /**
     * Setting loadingState to true requests a message. It goes back to false at once, so the next
     * true is a change the StateFlow delivers. flatMapLatest drops an unfinished request when a
     * new one starts.
     */
    private val messageFlow: Flow<GameMessage> = loadingState
        .filter { it }
        .onEach { getLoadingState().value = false }
        .flatMapLatest { pushRepository.gameMessage { LoadFinishEventHandler(it) } }
        .filterNotNull()
        .onEach { message ->
            getMessageTime().value = message.serverTime
            // the balance the server answers is what the coin header shows
            totalMoneyFlow.value = message.userAmount
            gameMessage.value = message
            boxDetail.value = message.boxDetail
            // Recomputes ratio, so the next progressTicker uses this message's timeCircle.
            setCircleDetail(message.circleRedBag.circleDetail)
        }
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)

    val recommendTypeState by lazy { MutableStateFlow(Pair(false, false)) }
    private val recommendType = MutableStateFlow<Int>(0)
    private val jzTokenState = run { MutableStateFlow(true) }

    /**
     * jzTokenState starts true, so a collector gets one true at once; the reset to false lets a
     * later true through again.
     */
    private val jzTokenFlow: Flow<Boolean> = getJzTokenState()
        .filter { it }
        .onEach { getJzTokenState().value = false }

    /**
     * Tab indices matching tabState values; selectMineTab sets 4, the same as mineTabIndex.
     */
    val recommendTabIndex: Int
        get() = 1
    val taskTabIndex: Int
        get() = 3
    val mineTabIndex: Int
        get() = 4

    fun getLoadingState(): MutableStateFlow<Boolean> {
        return loadingState
    }

    fun getPageMode() : MutableStateFlow<Int> {
        return pageMode
    }

    fun getRecommendType() : MutableStateFlow<Int> {
        return recommendType
    }

    fun getJzTokenState() : MutableStateFlow<Boolean> {
        return jzTokenState
    }

    fun getSelectedIndex() : Int {
        return selectedIndex
    }

    fun getPointFlow() : Flow<Int> {
        return pointFlow
    }

    fun getMessageFlow() : Flow<GameMessage> {
        return messageFlow
    }

    fun getRatio() : Float {
        return ratio
    }

    fun getRecommendIds() : List<String> {
        // Swaps 1 and 2 and maps anything else to 3. Example: sexType 1 reads the key 推荐2.
        val sexType =   when(LocalSettings.sexType()){
            1-> 2
            2-> 1
            else -> 3
        }
        return recommendIdsByType(sexType)
    }

    fun getCircleCount() : MutableStateFlow<Int> {
        return circleCount
    }

    fun getRecommendIdsList() : List<String> {
        val ids = mutableListOf<String>()
        val thirdArr = mutableListOf<String>()
        val secondArr = mutableListOf<String>()
        val categoryList = getCategoryList()
        val categoryMap = getRecommendMap()
        // Example: categories A and B with lists [a1, a2, a3] and [b1, b2, b3] give a1, b1, a2,
        // b2, then the ids for the sex type.
        categoryList.forEach {
            if (categoryMap.containsKey(it)){
                // Only lists with at least three ids count; a list of two ids is skipped.
                if ((categoryMap[it]?.size ?: 0) > 2){
                    val firstFilter = categoryMap[it]!![0]
                    val secondFilter = categoryMap[it]!![1]
                    secondArr.add(firstFilter)
                    thirdArr.add(secondFilter)
                }
            }
        }
        ids.addAll(secondArr)
        ids.addAll(thirdArr)
        // Here sexType 0 maps to 3 and other values pass unchanged, unlike getRecommendIds, which
        // swaps 1 and 2.
        ids.addAll(recommendIdsByType(if (LocalSettings.sexType() == 0) 3 else LocalSettings.sexType()))
        // distinct keeps the first occurrence, so each id stays at its earliest position.
        val result = ids.distinct()
        Logger.log(logTag, "推荐的数据流id==${result}")
        return result
    }

    /**
     * Empty when there is no message, no category map or no key for the type.
     */
    fun recommendIdsByType(type : Int) : List<String> {
        val sexRecommend = gameMessage.value?.sexRecommendCsj
        val categoryData = sexRecommend?.categoryRecommendList
        if (categoryData != null){
            if (categoryData.containsKey("推荐$type")){
                return categoryData["推荐$type"] ?: emptyList()
            }
        }
        return emptyList()
    }

    fun getMessageTime() : MutableStateFlow<Long> {
        return messageTime
    }

    fun getRecommendMap() : Map<String, List<String>> {
        return gameMessage.value?.sexRecommendCsj?.categoryRecommendList ?: emptyMap()
    }

    fun getCategoryList(): List<String> {
        val sexType = LocalSettings.sexType()
        val data = gameMessage.value
        val sexRecommend = data?.sexRecommendCsj
        // sexType 2 reads categorySort1 and 1 reads categorySort2; any value other than 1, 2 or 3
        // gives an empty list.
        return when(sexType){
            2-> sexRecommend?.categorySort1 ?: emptyList()
            1-> sexRecommend?.categorySort2 ?: emptyList()
            3-> sexRecommend?.categorySort3 ?: emptyList()
            else -> emptyList()
        }
    }

    fun getProgressLive() : MutableLiveData<Float> {
        return progressLive
    }

    fun parseCacheList() : List<VideoData> {
        val existList = LocalSettings.videoList()
        // An empty stored string means nothing is cached; the JSON has the form saveVideoArray
        // writes.
        if (existList.isNotEmpty()){
            return Gson().fromJson(existList, object : TypeToken<List<VideoData>>() {}.type)
        }
        return emptyList()
    }

    fun getVideoUpdateState() : MutableStateFlow<VideoDuration?> {
        return videoUpdateState
    }

    fun getVideoPushFlow() : Flow<Boolean> {
        return videoPushFlow
    }

    /**
     * true gives mode 0, false gives mode 1.
     */
    fun setPageModeByFlag(external: Boolean) {
        if (external){
            getPageMode().value = 0
        }else{
            getPageMode().value = 1
        }
    }

    fun setLoginPageMode() {
        getPageMode().value = 3
    }

    fun resetTab() {
        tabState.value = 0
    }

    fun selectMineTab() {
        tabState.value = 4
    }

    fun setCircleDetail(detail: GameMessage.CircleRedBag.CircleDetail) {
        // For example, `timeCircle` of 4 gives a ratio of 36/4 = 9. Zero gives 0, which avoids
        // dividing by zero.
        ratio = if (detail.timeCircle == 0) 0f else 36f / detail.timeCircle
        detail.target
    }

    fun getIsRunningState() : Boolean {
        return isRunningState
    }

    /**
     * The callbacks run on Dispatchers.Main inside withContext, and success gets that scope as its
     * receiver.
     */
    fun lookVideoPush(ecpm: Int, desc: String, addRedBag: Boolean, failCall: () -> Unit, success: suspend CoroutineScope.(LookVideoModel) -> Unit) {
        launchTask {
            val data = pushRepository.lookVideo(ecpm, desc, addRedBag)
            withContext(Dispatchers.Main){
                if (data == null){
                    failCall.invoke()
                }else{
                    LookVideoPushRunner(data, failCall, success).run(this)
                }
            }
        }
    }

    /**
     * Has no effect while `updateRedBagState` has turned the red bag off.
     */
    fun showRedBag() {
        if (!redBagEnabled) {
            return
        }
        // Both values feed flatMapLatest. redBagState starts pointFlow's ticks, and lapSeconds
        // restarts circleLapFlow with timeCircle, or with 0 when there is no message.
        redBagState.value = true
        // 转盘按配置的一圈秒数转动
        lapSeconds.value = gameMessage.value?.circleRedBag?.circleDetail?.timeCircle ?: 0
    }

    fun getMatchedChannel() : String {
        val showData = gameMessage.value?.firstComingShow
        val serverTime = gameMessage.value?.serverTime ?: -1L
        // Stays an empty string unless all of these hold: showData is present and started, a
        // condition exists, serverTime is above 0, isOneHourLater is true for startTime, and the
        // last digit of the user id is in endNum.
        var matchChannel = ""
        if (showData != null){
            if (!showData.isStart) {
                return ""
            }
            val config = showData.condition
            Logger.log(logTag, "配置想==${config}")
            if (config != null){
                val start = TimeHelper().parseDate(config.startTime)
                val oneHour = TimeHelper(serverTime).isOneHourLater(start)
                if (serverTime > 0 && oneHour && config.endNum.contains(UserData.userId.last().digitToInt())){
                    val videoList = showData.videoByChannel
                    Logger.log(logTag, "是否匹配到渠道11==${videoList}")
                    videoList?.let {
                        // Map order decides the result: the first key whose list has an element
                        // that AppInfoData.channel contains is returned.
                        for ((key, list) in it) {
                            // 检查当前 key 对应的列表中是否有元素包含在渠道中
                            val matched = list.firstOrNull { elem -> AppInfoData.channel.contains(elem) }
                            if (matched != null) {
                                Logger.log(
                                    logTag,
                                    "是否匹配到渠道22==${matched}==${key}"
                                )
                                matchChannel = key
                                break  // 一旦找到匹配的 key 就退出循环
                            }
                        }
                    }
                }
            }
        }
       return matchChannel
    }

    /**
     * Makes the same call as dismissSound.
     */
    fun stopSound(){
        pushRepository.stopLoop()
    }

    /**
     * Also puts lapSeconds back to 0, so circleLapFlow restarts its inner flow while pointFlow
     * stops.
     */
    fun dismissRedBag() {
        redBagState.value = false
        lapSeconds.value = 0
    }

    fun playCoinSound(){
        pushRepository.playCoin()
    }

    fun playTapSound(){
        pushRepository.playTap()
    }

    /**
     * eventType goes to pushHit as djNumber, so it becomes part of the dedupe key.
     */
    fun reportBuryPoint(djId: String, eventType: Int, djName: String) {
        Logger.log(logTag, "埋点上报==${djId}__${eventType}__$djName")
        pushHit(djId, eventType, djName)
    }

    fun resetProgress() {
        setProgress(0f)
    }

    fun dismissSound(){
        pushRepository.stopLoop()
    }

    /**
     * Writes the whole list as JSON, the form parseCacheList reads back.
     */
    fun saveVideoArray(){
        val result = getVideoList().value
        val playJson = Gson().toJson(result)
        LocalSettings.cacheListJson(playJson)
    }

    fun updateRedBagState(runningState: Boolean) {
        // The red bag can run only when running is requested and the current message has
        // `isShow` true. Otherwise a running red bag is stopped.
        redBagEnabled = if (runningState){
            (gameMessage.value?.circleRedBag?.isShow == true)
        }else{
            false
        }
        // A red bag that is already running stops here, not on the next push.
        if (!redBagEnabled){
            dismissRedBag()
        }
    }

    // 记录本集观看时长, 并通知转盘
    fun addVideo(video: VideoDuration) {
        // The list is updated before the notification, with addDuration as the duration, so
        // videoPushFlow acts after the total changes.
        updateVideoList(VideoData(video.id, video.addDuration))
        getVideoUpdateState().value = video
    }

    fun updateVideoList(videoData: VideoData) {
        // Skips only when `isShow` is explicitly false. A missing message or circle still
        // records the video.
        if (gameMessage.value?.circleRedBag?.isShow == false) return
        // Copies the list so a new list is assigned to the StateFlow.
        val videoDataList = getVideoList().value.toMutableList()
        // Example: a stored 30 plus an added 12 becomes 42; a new id is appended instead.
        val findId = videoDataList.find { it.id == videoData.id }
        if (findId != null){
            findId.duration += videoData.duration
        }else{
            videoDataList.add(videoData)
        }
        getVideoList().value = videoDataList
        saveVideoArray()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun saveHistory(djHData: HistoryEntity) {
        // Uses 100 when there is no message.
        val historyLimit = gameMessage.value?.maxHistory ?: 100
        addHData(djHData, historyLimit)
    }

    /**
     * Keeps the field and progressLive in step; resetProgress and resetRound go through here.
     */
    fun setProgress(value: Float) {
        progress = value
        progressLive.value = value
    }

    fun playAlertSound(){
        pushRepository.playAlert()
    }

    fun setLookVideoRunning(runningState: Boolean) {
        isRunningState = runningState
    }

    /**
     * Searches the in-memory list, so it reflects the last load, not the database.
     */
    fun fetchHistoryByDjId(id : String) : HistoryEntity? {
        return djHisList.value?.find { it.djData.id == id }
    }

    /**
     * Overload of findVideoById(Int): this one searches videoList by String id, the other searches
     * videoRecords.
     */
    fun findVideoById(id : String) : VideoData? {
        return getVideoList().value.find { it.id == id }
    }

    fun setPageMode() {
        getPageMode().value = 2
    }

    fun playWinSound(){
        pushRepository.playWin()
    }

    fun getCircleFlow() : Flow<ReportCircleRb> {
        return circleFlow
    }

    fun getDjHisList () : MutableStateFlow<List<HistoryEntity>?> {
        return djHisList
    }

    fun getVideoList() : MutableStateFlow<List<VideoData>> {
        return videoList
    }

    /**
     * Shared by the aliases below and written by messageFlow with userAmount.
     */
    val totalMoneyFlow by lazy(ZeroLongStateProvider)
    /**
     * Three names for one flow, so a write through any of them reaches all.
     */
    val rewardCoins get() = totalMoneyFlow
    val currentAmount get() = totalMoneyFlow
    val balanceFlow get() = totalMoneyFlow
    val tabFlow get() = tabState
    /**
     * The getter recomputes from the current message on each read.
     */
    val recommendList get() = getCategoryList()

    fun onRewardDialogClose() = playWinSound()
    fun pageState() = getPageMode()
    fun gameMessage() = gameMessage
    fun coinTotal() = totalMoneyFlow
    fun lotteryFlag() = circleLapFlow
    fun lotteryEnabled() = getVideoPushFlow()
    fun lotteryRound() = lapCount
    fun reportResult() = getCircleFlow()
    fun setLotteryActive(active: Boolean) = updateRedBagState(active)
    fun isLotteryRunning() = redBagState.value
    fun startLottery() = showRedBag()
    /**
     * Puts the lap count and progress back to 0 together, so lotteryStage starts again from its
     * first case.
     */
    fun resetRound() {
        lapCount.value = 0
        resetProgress()
    }

    // 0: 普通一圈; 1: 下一圈是金蛋; 2: 已到目标圈数, 重新计圈
    fun lotteryStage(): Int {
        // Example: a target of 5 gives 0 for rounds 0 to 3, 1 for round 4 and 2 from round 5; a
        // target of 0, or no target, always gives 0.
        val target = gameMessage.value?.circleRedBag?.circleDetail?.target ?: 0
        val round = lapCount.value
        return when {
            target <= 0 || round < target - 1 -> 0
            round == target - 1 -> 1
            else -> 2
        }
    }
}
