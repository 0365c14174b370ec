package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ys.ddhj.aext.net.model.BoxDetail
import com.ys.ddhj.aext.net.model.GameMessage
import com.ys.ddhj.aext.ui.djdetail.data.ReportCircleRb
import app.app.base.viewmodel.BaseViewModel
import app.util.TimeHelper
import app.storage.KvStore
import app.config.UserData
import app.data.history.HistoryEntity
import app.localdata.LocalSettings
import app.util.log.Logger
import app.video.model.VideoData
import app.video.model.VideoDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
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
     * Holds the progress value from before the latest tick, so `pointFlow` can add each step on
     * top of it.
     */
    private var lastProgress = 0f
    private var progress = 0f
    private var selectedIndex = 0
    private var isRunningState = false

    private val pushRepository = SoundManager()
    private val pageMode by lazy { MutableStateFlow(-1) }
    private val tabState by lazy { MutableStateFlow(-1) }
    private val messageTime by lazy { MutableStateFlow(0L) }
    private val djStateFlow = MutableStateFlow(0)
    /**
     * Starts as an empty list, not null. `fetchHistoryByDjId` still allows for a null value, which
     * may be set from outside.
     */
    private val djHisList by lazy { MutableStateFlow<List<HistoryEntity>?>(mutableListOf()) }

    // keeps the history list in sync with the stored history
    private val djHisDataFlow: Job = flow {
        emitAll(pushRepository.allHisData())
    }.onEach {
        getDjHisList().value = it
    }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    /**
     * The cached list is parsed from `LocalSettings` the first time it is read, not at
     * construction.
     */
    private val videoList by lazy { MutableStateFlow(parseCacheList()) }
    private var boostAnimSdk : Boolean = true
    private var ratio = 4f
    private val videoUpdateState by lazy { MutableStateFlow<VideoDuration?>(null) }

    /**
     * This is a cold flow and does nothing until collected. The incoming value is only a trigger:
     * the branch is chosen by `isRunningState`.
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
            // Resetting to null lets an equal `VideoDuration` fire again, because a `StateFlow`
            // drops equal values. The null it emits is removed by `filterNotNull`.
            getVideoUpdateState().value = null
        }

    private val progressLive = MutableLiveData<Float>(0f)
    private val coinState by lazy { MutableStateFlow(-1) }
    private val redBagState = MutableStateFlow(false)

    // ticks while the red bag is running and reports whether a round finished
    private val pointFlow: Flow<Int> = redBagState.flatMapLatest { running ->
        if (running) pushRepository.progressTicker() else emptyFlow()
    }.map { step ->
        lastProgress = progress
        progress = lastProgress + step
        // Emits 1 for every tick once the total reaches 1, not only the first time. For example,
        // 0.9 plus a step of 0.2 gives 1.1, which emits 1.
        if (progress >= 1f) 1 else 0
    }

    private val circleCount by lazy { MutableStateFlow(-1) }

    /**
     * -1 means "nothing to report". After each report the count goes back to -1, so the same count
     * can be sent again.
     */
    private val circleFlow: Flow<ReportCircleRb> = getCircleCount()
        .onEach { Logger.log("$it") }
        .filter { it != -1 }
        .flatMapLatest { pushRepository.reportCircle(it) }
        .onEach { getCircleCount().value = -1 }

    private val boxDetail = MutableStateFlow<BoxDetail?>(null)
    private val loadingState = MutableStateFlow(false)
    private val gameMessage = MutableStateFlow<GameMessage?>(null)

    /**
     * A true value starts a fetch, and the state is set back to false at once so the next true
     * starts a new one. `flatMapLatest` cancels a fetch still running.
     */
    private val messageFlow: Flow<GameMessage> = loadingState
        .filter { it }
        .onEach { getLoadingState().value = false }
        .flatMapLatest { pushRepository.gameMessageFlow() }
        .filterNotNull()
        .onEach { message ->
            getMessageTime().value = message.messageTime
            // The time is set before the message, and the box and circle data after it. A
            // collector of `gameMessage` may see the old box detail for a moment.
            getGameMessage().value = message
            getBoxDetail().value = message.boxDetail
            setCircleDetail(message.circleRedBag.circleDetail)
        }
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)

    private val recommendTypeState by lazy { MutableStateFlow(Pair(false, false)) }
    private val recommendType = MutableStateFlow<Int>(0)
    private val jzTokenState by lazy { MutableStateFlow(true) }

    /**
     * Starts as true, so the first collector gets exactly one true, and then the state is false.
     */
    private val jzTokenFlow: Flow<Boolean> = getJzTokenState()
        .filter { it }
        .onEach { getJzTokenState().value = false }

    /**
     * Fixed values that never change. They are exposed as getters, so nothing can overwrite them.
     */
    val constantOne: Int
        get() = 1
    val constantThree: Int
        get() = 3
    val constantFour: Int
        get() = 4

    fun getLoadingState(): MutableStateFlow<Boolean> {
        return loadingState
    }

    fun getGameMessage() : MutableStateFlow<GameMessage?> {
        return gameMessage
    }

    fun getPageMode() : MutableStateFlow<Int> {
        return pageMode
    }

    fun getRecommendTypeState() : MutableStateFlow<Pair<Boolean, Boolean>> {
        return recommendTypeState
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
        // Swaps the two stored sex values, 1 becomes 2 and 2 becomes 1. Any other value, including
        // 0, maps to 3.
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

    /**
     * Only categories whose list has more than two ids add anything. All first ids come first,
     * then all second ids, then the ids for the sex type. `distinct` keeps the first occurrence.
     * For example, A=[a1,a2,a3] and B=[b1,b2,b3] give a1,b1,a2,b2, followed by the type's ids.
     */
    fun getRecommendIdsList() : List<String> {
        val ids = mutableListOf<String>()
        val thirdArr = mutableListOf<String>()
        val secondArr = mutableListOf<String>()
        val categoryList = getCategoryList()
        val categoryMap = getRecommendMap()
        categoryList.forEach {
            if (categoryMap.containsKey(it)){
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
        // Unlike `getRecommendIds`, this does not swap 1 and 2. Only 0 is turned into 3.
        ids.addAll(recommendIdsByType(if (LocalSettings.sexType() == 0) 3 else LocalSettings.sexType()))
        val result = ids.distinct()
        Logger.log(logTag, "推荐的数据流id==${result}")
        return result
    }

    fun recommendIdsByType(type : Int) : List<String> {
        val sexRecommend = gameMessage.value?.sexRecommend
        val categoryData = sexRecommend?.categoryRecommendList
        if (categoryData != null){
            // The lookup key is the prefix joined with the number, so type 2 reads the entry for
            // "推荐2". A missing message, map or key gives an empty list.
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
        return gameMessage.value?.sexRecommend?.categoryRecommendList ?: emptyMap()
    }

    fun getTabState() : MutableStateFlow<Int> {
        return tabState
    }

    fun getCategoryList(): List<String> {
        val sexType = LocalSettings.sexType()
        val data = gameMessage.value
        val sexRecommend = data?.sexRecommend
        return when(sexType){
            // Sex type 2 reads `categorySort1`, and 1 reads `categorySort2`; the numbers are
            // crossed on purpose to match the swap above. Other values give an empty list.
            2-> sexRecommend?.categorySort1 ?: emptyList()
            1-> sexRecommend?.categorySort2 ?: emptyList()
            3-> sexRecommend?.categorySort3 ?: emptyList()
            else -> emptyList()
        }
    }

    fun getCoinCount() : MutableStateFlow<Int> {
        return coinState
    }

    fun getProgressLive() : MutableLiveData<Float> {
        return progressLive
    }

    /**
     * An empty stored string gives an empty list. Malformed JSON makes `Gson.fromJson` throw, and
     * that happens inside the lazy init of `videoList`.
     */
    fun parseCacheList() : List<VideoData> {
        val existList = LocalSettings.videoList()
        if (existList.isNotEmpty()){
            val cacheList: List<VideoData> = Gson().fromJson(existList, object : TypeToken<List<VideoData>>() {}.type)
            return cacheList
        }
        return emptyList()
    }

    fun getVideoUpdateState() : MutableStateFlow<VideoDuration?> {
        return videoUpdateState
    }

    fun getVideoPushFlow() : Flow<Boolean> {
        return videoPushFlow
    }

    fun setPageState(external: Boolean) {
        if (external){
            getPageMode().value = 0
        }else{
            getPageMode().value = 1
        }
    }

    fun setFiveState() {
        getPageMode().value = 3
    }

    fun resetTab() {
        getTabState().value = 0
    }

    fun resetTabState() {
        getTabState().value = 4
    }

    fun setCircleDetail(detail: GameMessage.CircleRedBag.CircleDetail) {
        // For example, `isShow()` of 4 gives a ratio of 36/4 = 9. Zero gives 0, which avoids
        // dividing by zero.
        ratio = if (detail.isShow() == 0) 0f else 36f / detail.isShow()
        detail.getTarget()
    }

    fun getIsRunningState() : Boolean {
        return isRunningState
    }

    /**
     * Both callbacks run on the main thread. A null result from `lookVideo` counts as a failure.
     */
    fun startLookVideo(ecpm: Int, desc: String, addRedBag: Boolean, failCall: () -> Unit, success: suspend CoroutineScope.(LookVideoModel) -> Unit) {
        launchTask {
            val data = pushRepository.lookVideo(ecpm, desc, addRedBag)
            withContext(Dispatchers.Main){
                if (data == null){
                    failCall.invoke()
                }else{
                    success.invoke(this, data)
                }
            }
        }
    }

    /**
     * Has no effect while `updateRunningState` has turned the animation off.
     */
    fun showRedBag() {
        if (!boostAnimSdk) {
            return
        }
        redBagState.value = true
    }

    /**
     * Returns "" unless all of these hold: the show has started, the server time is positive, the
     * start time passes the `isOneHourLater` check, and the last digit of the user id is in
     * `endNum`. An empty id makes `last()` throw, and a non-digit makes `digitToInt()` throw.
     */
    fun getMatchedChannel() : String {
        val showData = gameMessage.value?.firstComingShow
        val serverTime = gameMessage.value?.serverTime ?: -1L
        var matchChannel = ""
        if (showData != null){
            if (!showData.isStart()) {
                return ""
            }
            val config = showData.condition
            Logger.log(logTag, "配置想==${config}")
            if (config != null){
                val start = TimeHelper().parseDate(config.startTime)
                val oneHour = TimeHelper(serverTime).isOneHourLater(start)
                if (serverTime > 0 && oneHour && config.endNum.contains(KvStore.getUserId().last().digitToInt())){
                    val videoList = showData.videoByChannel
                    Logger.log(logTag, "是否匹配到渠道11==${videoList}")
                    videoList?.let {
                        // Checks entries in the map's own order and returns the first key that has
                        // any element contained in the channel string.
                        for ((key, list) in it) {
                            // 检查当前 key 对应的列表中是否有元素包含在渠道中
                            val matched = list.firstOrNull { elem -> UserData.getChannel().contains(elem) }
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

    fun stopSound(){
        pushRepository.stopLoop()
    }

    fun dismissRedBag() {
        redBagState.value = false
    }

    fun controlSound(){
        pushRepository.playCoin()
    }

    fun playSound(){
        pushRepository.playHit()
    }

    fun reportDjEvent(djId: String, eventType: Int, djName: String) {
        Logger.log(logTag, "埋点上报==${djId}__${eventType}__$djName")
        // The name report waits for `reportDj` to finish. If `reportDj` throws, `await` rethrows
        // and the name is not reported.
        val reportDeferred = viewModelScope.async(Dispatchers.Default) {
            pushRepository.reportDj(djId, eventType)
        }
        viewModelScope.launch(Dispatchers.Default) {
            reportDeferred.await()
            pushRepository.reportDjName(djId, eventType, djName)
        }
    }

    fun progressReset() {
        getCoinCount().value = 0
        setProgress(0f)
    }

    fun dismissSound(){
        pushRepository.stopRun()
    }

    fun saveVideoArray(){
        val result = getVideoList().value
        val playJson = Gson().toJson(result)
        LocalSettings.cacheListJson(playJson)
    }

    fun updateRunningState(runningState: Boolean) {
        // The red bag can run only when running is requested and the current message has
        // `isShow()` true. Otherwise a running red bag is stopped.
        boostAnimSdk = if (runningState){
            (gameMessage.value?.circleRedBag?.isShow() == true)
        }else{
            false
        }
        if (!boostAnimSdk){
            dismissRedBag()
        }
    }

    fun updateVideoList(videoData: VideoData) {
        // Skips only when `isShow()` is explicitly false. A missing message or circle still
        // records the video.
        if (gameMessage.value?.circleRedBag?.isShow() == false) return
        val videoDataList = getVideoList().value.toMutableList()
        val findId = videoDataList.find { it.getVideoId() == videoData.getVideoId() }
        if (findId != null){
            // A video already in the list gets the new duration added to its own. For example, 30
            // plus 20 gives 50, and no second entry is added.
            findId.setDuration(findId.getDuration() + videoData.getDuration())
        }else{
            videoDataList.add(videoData)
        }
        getVideoList().value = videoDataList
        // Saves the whole list after every change, so the cache that `parseCacheList` reads stays
        // current.
        saveVideoArray()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun startCollectHisData(djHData: HistoryEntity) {
        // Uses 100 when there is no message or no award value.
        val getSaveCoin = gameMessage.value?.unlockuVideoShowAward ?: 100
        // The three steps run strictly in order: save, then query, then reload everything. A
        // failure in one step skips the steps after it.
        val saveDeferred = viewModelScope.async(Dispatchers.Default) {
            pushRepository.saveHisData(djHData)
        }
        val queryDeferred = viewModelScope.async(Dispatchers.Default) {
            saveDeferred.await()
            pushRepository.queryDjHisData(djHData, this@MainViewModel)
        }
        viewModelScope.launch(Dispatchers.Default){
            queryDeferred.await()
            pushRepository.loadAllHisData(getSaveCoin , this@MainViewModel)
        }
    }

    fun setProgress(value: Float) {
        progress = value
        // Setting `LiveData.value` directly must happen on the main thread.
        progressLive.value = value
    }

    fun addSound(){
        pushRepository.playAlert()
    }

    fun setIsRunningState(runningState: Boolean) {
        isRunningState = runningState
    }

    fun fetchHistoryByDjId(id : String) : HistoryEntity? {
        return djHisList.value?.find { it.djData.getId() == id }
    }

    fun findVideoDataById(id : String) : VideoData? {
        return getVideoList().value.find { it.getVideoId() == id }
    }

    fun setPageMode() {
        getPageMode().value = 2
    }

    fun getBoxDetail() : MutableStateFlow<BoxDetail?> {
        return boxDetail
    }

    fun playMuteSound(){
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

}
