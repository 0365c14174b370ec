/*
 * Hosts a short-drama player from DPSdk in a child fragment and gates episodes behind an unlock
 * list held by DJDetailModel. initViews reads the drama from the navigation arguments and writes
 * its id into the unlock model; when unlock data arrives and the SDK reports a successful init,
 * createPlayer builds the widget and places its fragment in videoContainerView. The listener
 * callbacks share mutable state with the rest of the fragment: watchProgress, videoSeconds and
 * videoKey drive the red bag indicator and watch-time records, while lastPlayTime, goneWatchTime
 * and the Handler time a delayed play report. When a locked episode is reached, the flow runs
 * unlock popup, reward video, lookVideoPush, pushUnLock and handleUnlock, and notLookAds stops
 * further popups until it is set back to true 500 ms after enableAdAfterDelay. Page show and hide
 * forward pause, resume and hidden state to the child fragment, because nothing else does that for
 * it.
 */
package com.ys.ddhj.aext.ui.djdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.aext.R
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import app.channel.AnalyticsTracker
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.util.ToastUtil
import app.util.ViewUtils
import app.env.AdSlotIds
import app.ads.policy.AdPolicyHolder
import app.ui.binding.RewardPanelBinding
import app.dj.detail.nav.DJDetailDirections
import app.dj.detail.nav.DJDetailFragmentArgs
import app.dj.detail.nav.DJDetailModel
import app.reward.core.feature.model.NumSetData
import app.data.history.HistoryEntity
import app.reward.popup.RewardPopup
import ad.display.RewardVideoRequest
import app.base.BasePageFragment
import app.main.viewmodel.MainViewModel
import app.video.model.VideoData
import app.video.model.VideoDuration
import app.config.UserData
import app.startup2.NumberFormatter
import app.ui.popup.dialog.PopupDialogFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.log.Logger
import unnamed.LookVideoModel
import kotlin.random.Random

/**
 * 播放详情页
 */
class DJDetailFragment : BasePageFragment<RewardPanelBinding>() {

    /**
     * Supplies keyDrama; when it is null, initViews navigates up before any other setup runs.
     */
    private val navArgs: DJDetailFragmentArgs by navArgs()
    /**
     * Activity-scoped model shared with other pages; it holds the progress ticks, balance, red bag
     * state, per-episode watch records and play history used here.
     */
    private val djViewModel: MainViewModel by activityViewModels()

    /**
     * Fragment-scoped unlock state; isNotUnlocked is consulted by the SDK block check, the episode
     * picker, showAdIfNeeded and showEpisodeUnlock.
     */
    private val unlockViewModel: DJDetailModel by viewModels()

    /**
     * Null until createPlayer runs, so every use goes through safe calls, and a missing widget is
     * read as episode 1 wherever currentDramaIndex is needed.
     */
    private var dramaWidget: IDPWidget? = null

    /**
     * Gate for showAdIfNeeded: showEpisodeUnlock sets it to false and enableAdAfterDelay sets it
     * back to true 500 ms later, so SDK requests in between return without opening a second popup.
     */
    private var notLookAds: Boolean = true

    // 上一次观看的剧集，观看广告失败恢复为该剧集
    private var lastIndex: Int = 1

    /**
     * Taken from the navigation arguments in initViews; later code assumes it is non-null once
     * initViews has passed its null check.
     */
    private var drama: DPDrama? = null

    // 播放进度（毫秒）
    private var watchProgress: Long = 0

    // 播放页面播放状态
    private var playState: Boolean = false

    // 保存的剧集号
    private var videoKey: String = ""

    // 当前视频时长（秒）
    var videoSeconds: Int = 0

    /**
     * The widget's own fragment; onPageShow and onPageHide forward onResume, onPause and
     * onHiddenChanged to it by hand.
     */
    var dramaFragment: Fragment? = null

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; it is used only for the delayed play report and is emptied in
     * onPageHide.
     */
    private val handler = Handler()

    // 退到后台后恢复，延迟时间
    val restoreDelay = 10_000L

    // 本集开始播放的时间
    private var uploadWatchTime = 0L

    // 离开页面时距上次播放的时长
    private var goneWatchTime = 0L

    // 上次播放时间
    private var lastPlayTime = 0L

    override val pageId: Int get() {
        return R.id.el_fragment_dj_detail
    }

    override val pageName: String get() {
        return "播放详情页"
    }

    /**
     * The page view is reported by reportPageView at the end of createPlayer, after the player is
     * attached, not by the base class.
     */
    override fun shouldReportPage(): Boolean {
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RewardPanelBinding {
        return RewardPanelBinding.inflate(inflater, container, false)
    }

    /**
     * Pauses the child player, drops keep-screen-on and cancels every pending report before
     * storing goneWatchTime, the time from the last play start to leaving. If nothing has played,
     * lastPlayTime is 0, so goneWatchTime becomes the current epoch time, which is far above
     * restoreDelay, and onPageShow then reschedules nothing.
     */
    override fun onPageHide() {
        super.onPageHide()
        // 暂停剧集播放
        dramaFragment?.onPause()
        dramaFragment?.onHiddenChanged(true)
        // 清除屏幕常亮标志
        hostActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 清除所有定时任务
        handler.removeCallbacksAndMessages(null)
        // 记录从上次播放到离开页面的时长
        goneWatchTime = System.currentTimeMillis() - lastPlayTime
        Logger.i(logTag, "pageHideAfter=${NavControllerFinder.describe(this)}")
    }

    /**
     * Mirrors onPageHide: hides the status bar, posts the enter event, resumes the child player,
     * keeps the screen on and may reschedule the report that onPageHide cancelled.
     */
    override fun onPageShow() {
        super.onPageShow()
        hideStatusBar()
        reportDetailEvent()
        // 恢复剧集播放
        dramaFragment?.onResume()
        dramaFragment?.onHiddenChanged(false)
        // 设置屏幕常亮
        hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 延迟重新上报播放数据
        if (goneWatchTime < restoreDelay) {
            // Only the rest of the 10 s window is waited out: leaving 3,000 ms after play started
            // gives a 7,000 ms delay. At 10,000 ms or more the report had already run before the
            // page was hidden, so nothing is posted.
            val delayLong = restoreDelay - goneWatchTime
            scheduleRefresh(delayLong)
        }
        Logger.i(logTag, "pageShowAfter=${NavControllerFinder.describe(this)}=${pageId}")
    }

    /**
     * Order matters here: a missing drama exits at once; otherwise loading is shown and the
     * collectors are launched before loadUnlockData, so the player-building collector is in place
     * before the unlock fetch is started.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        drama = getNavArgsValue().keyDrama
        if (drama == null) {
            NavControllerFinder.find(this, pageId)?.navigateUp()
            return
        }
        helper.showLoading()
        Logger.tag(logTag)
        Logger.i("onViewMCreated")
        // launchWhenStarted suspends these collectors whenever the lifecycle drops below STARTED
        // and resumes them on return.
        lifecycleScope.launchWhenStarted {
            runInitFlow()
        }
        loadUnlockData()
        initTag()
        setupTitleBar()
        setupTitleAndObserver()
        bindClickListeners()
    }

    // 加载当前短剧的解锁数据
    private fun loadUnlockData() {
        // Writing the id is what starts the unlock fetch; the error retry in runInitFlow writes
        // the same value again to reload.
        drama?.let {
            unlockViewModel.videoIdFlow.value = it.id
        }
    }

    private fun setupTitleAndObserver() {
        // 更新剧名和集数
        drama?.let {
            binding.labelFirst.text = it.title
            binding.labelSecond.text = "${it.title}·共${it.total}集"
        }
        // 观察播放进度，更新红包状态
        djViewModel.getProgressLive().observe(viewLifecycleOwner) { _ ->
            watchProgress += 100
            val redBagData = djViewModel.gameMessage.value?.circleRedBag
            // When the server config turns the red bag off, its state is left as it is and the
            // tick is ignored.
            if (redBagData != null && !redBagData.isShow) return@observe
            // The red bag is turned off once the watched time reaches the episode length, e.g.
            // videoSeconds 60 needs 60000 ms, which is 600 ticks. A zero length never turns it off.
            if (watchProgress >= videoSeconds * 1000L && videoSeconds != 0) {
                djViewModel.updateRedBagState(false)
            } else {
                djViewModel.updateRedBagState(true)
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private fun setupTitleBar() {
        // 初始化安全区域
        if (ImmersionBar.hasNotchScreen(hostActivity)) {
            // On notch screens the reward card drops by the notch height and the back icon by the
            // status bar height plus 13 dp; elsewhere the icon is only offset by 13 dp.
            ViewUtils.setMarginTop(binding.rewardCard, ImmersionBar.getNotchHeight(hostActivity))
            ViewUtils.setMarginTop(
                binding.iconImage,
                ImmersionBar.getStatusBarHeight(hostActivity) + ViewUtils.dp(13)
            )
        } else {
            ViewUtils.setMarginTop(binding.iconImage, ViewUtils.dp(13))
        }
        with(ClickUtils) {
            binding.titleText.click(bounce = false) {
                reportBackEvent()
                val directions = DJDetailDirections.actionSecond()
                NavControllerFinder.find(this@DJDetailFragment, pageId)?.navigate(directions)
            }
        }
        drama?.let {
            // Status 0 maps to the finished label and any other value to unfinished;
            // updateEpisodeInfo applies the same rule to the SDK's status field.
            val finished = if (it.status == 0) "已完结" else "未完结"
            binding.contentLayout.setDjTitle("${it.title} · $finished · 共${it.total}集")
        }

    }


    // 绑定各种点击事件
    private fun bindClickListeners() {
        // Wires the back icon, the badge navigation and the episode picker; back and exit paths
        // all report through reportBackEvent, and the icon also saves watch time through
        // reportExit.
        with(ClickUtils) {
            // 左上角点击退出
            binding.iconImage.click {
                reportExit()
                NavControllerFinder.find(this@DJDetailFragment, pageId)?.navigateUp()
            }

            binding.badgeImage.click {
                reportBackEvent()
                val directions = DJDetailDirections.actionFirst()
                NavControllerFinder.find(this@DJDetailFragment, pageId)?.navigate(directions)
            }
            // 底部集数选择按钮点击
            binding.contentLayout.click(bounce = false) {
                drama?.let {
                    // A drama with no episodes opens no picker.
                    if (it.total < 1) return@click
                    val numberList = arrayListOf<NumSetData>()
                    Logger.i("当前播放集数=${dramaWidget?.currentDramaIndex}")
                    // One entry per episode from 1 to total, each marked locked from the unlock
                    // model and selected when it matches the widget's current index; with no
                    // widget, no entry is selected.
                    for (index in 1..(drama?.total ?: 1)) {
                        val locked = unlockViewModel.isNotUnlocked(index)
                        val select = index == dramaWidget?.currentDramaIndex
                        val numSetModel = NumSetData(index, drama?.coverImage ?: "", locked, select)
                        numberList.add(numSetModel)
                    }
                    // Episodes are shown in groups of the server-configured size, or 20 when no
                    // config has loaded.
                    val groupSize = djViewModel.gameMessage.value?.numberSets ?: 20
                    binding.contentLayout.show(numberList, groupSize) { item ->
                        Logger.i("播放详情=,选择集数=${item.index}")
                        // Choosing a locked episode does not open it directly; the player jumps to
                        // the first episode missing from the unlock list, which then goes through
                        // the SDK's own block and unlock path.
                        if (unlockViewModel.isNotUnlocked(item.index)) {
                            val result = findNextUnlockIndex()
                            dramaWidget?.setCurrentDramaIndex(result)
                        } else {
                            dramaWidget?.setCurrentDramaIndex(item.index)
                        }
                    }
                }
            }
        }
    }

    /**
     * coroutineScope suspends until all three collectors finish, so they share the
     * launchWhenStarted job and stop with it.
     */
    private suspend fun runInitFlow() {
        coroutineScope {
            launch {
                djViewModel.balanceFlow.collectLatest {
                    binding.titleText.updateBalance(it)
                }
            }
            // 监听解锁列表数据，并初始化播放器
            launch {
                // Each unlock-data emission after the SDK reports a successful init calls
                // createPlayer, which builds a new widget and replaces the container's fragment.
                unlockViewModel.unlockDataFlow.collectLatest {
                    if (DPSdk.isInitSuccess()) {
                        createPlayer()
                    }
                }
            }
            // 监听加载错误
            launch {
                // Only non-null messages open the error view.
                unlockViewModel.messageFlow.filterNotNull().collectLatest {
                    // The message is cleared at once so it is not handled again; filterNotNull
                    // drops the null this write produces.
                    unlockViewModel.messageFlow.value = null
                    helper.showError {
                        // 重新加载
                        drama?.let { dp ->
                            unlockViewModel.videoIdFlow.value = dp.id
                        }
                    }
                }
            }

        }
    }

    /**
     * 创建播放器
     */
    private fun createPlayer() {
        // The widget is built only when drama is non-null; attaching, showContent and
        // reportPageView still run afterwards for whatever widget is held.
        Logger.i("播放详情=初始化")
        val dp = drama
        if (dp != null) {
            Logger.i("init: ${dp.id} ${dp.title} ${dp.coverImage} ${dp.status} ${dp.total}")
            // 1.通过短剧数据创建短剧Widget
            // 2.通过短剧Widget创建短剧Fragment
            dramaWidget = DPSdk.factory().createDramaDetail(
                DPWidgetDramaDetailParams.obtain().drama(drama).scriptTipsTopMargin(15)
                    .hideClose(true) {
                        // The SDK's close control is hidden; its callback still saves watch time
                        // and leaves the page as the back icon does.
                        reportExit()
                        NavControllerFinder.find(this, pageId)?.navigateUp()
                    }.listener(object : IDPDramaListener() {
                        // The SDK asks before playing an episode whether it is blocked; the answer
                        // comes only from the local unlock list, so a newly unlocked episode plays
                        // once addUnlockNumbers has updated it.
                        override fun isNeedBlock(
                            drama: DPDrama?,
                            index: Int,
                            json: MutableMap<String, Any?>?
                        ): Boolean {
                            Logger.i(logTag, "isNeedBlock==$index")
                            return unlockViewModel.isNotUnlocked(index)
                        }

                        // On every episode swipe the SDK's title and script-tip views are looked
                        // up by resource name and hidden, play state and the progress ticker are
                        // reset, and the open picker moves its highlight.
                        override fun onDPPageChange(index: Int, json: Map<String, Any?>?) {
                            super.onDPPageChange(index, json)
                            Logger.i(logTag, "onDPPageChange==${json?.get("index")}")
                            // 剧名布局隐藏
                            val titleView = dramaWidget?.fragment?.view?.let {
                                with(NumberFormatter) { it.findViewByName("ttdp_drama_detail_title") }
                            }
                            // 提示布局隐藏
                            val tipsView = dramaWidget?.fragment?.view?.let {
                                with(NumberFormatter) { it.findViewByName("ttdp_script_tips") }
                            }
                            // Either view may be null when the name is not found.
                            ViewUtils.hideAll(titleView, tipsView)
                            playState = false
                            djViewModel.resetProgress()
                            if (binding.contentLayout.isShowing()) {
                                binding.contentLayout.updatePlaying(dramaWidget?.currentDramaIndex ?: 1)
                            }
                            // Saves the time spent on the episode being left, using the videoKey
                            // and uploadWatchTime that the last onDPVideoPlay stored.
                            uploadWatchRecord()
                        }

                        override fun onDPRequestFail(code: Int, msg: String?, json: Map<String, Any?>?) {
                            super.onDPRequestFail(code, msg, json)
                            Logger.i("onDPRequestFail: $code $msg")
                        }

                        override fun onDPSeekTo(index: Int, position: Long) {
                            super.onDPSeekTo(index, position)
                            Logger.i("onDPSeekTo: $index $position")
                        }


                        // Only the last episode gets the end dialog: true restarts at episode 1,
                        // false saves watch time and leaves; with no drama the total is read as 1.
                        override fun onDPVideoCompletion(json: Map<String, Any?>?) {
                            super.onDPVideoCompletion(json)
                            Logger.i(logTag, "onDPVideoCompletion==${json?.get("index")}")
                            // Starts a collection of the unlock model's event flow in
                            // lifecycleScope each time an episode completes.
                            unlockViewModel.eventsFlow.launchIn(lifecycleScope)
                            val playIndex = dramaWidget?.currentDramaIndex ?: 1
                            if (playIndex == (drama?.total ?: 1)) {
                                RewardPopup.showPlayEndDialog(
                                    hostActivity, drama?.title ?: ""
                                ) {
                                    if (it) {
                                        // 继续观看， 重新赋值当前集数
                                        dramaWidget?.setCurrentDramaIndex(1)
                                    } else {
                                        // 退出详情页
                                        reportExit()
                                        NavControllerFinder.find(this@DJDetailFragment, pageId)?.navigateUp()
                                    }

                                }
                            }
                        }

                        // Brings the red bag back when playback continues, unless the stored watch
                        // record already covers the episode.
                        override fun onDPVideoContinue(json: Map<String, Any?>?) {
                            super.onDPVideoContinue(json)
                            val record = djViewModel.findVideoById(videoKey)
                            val showRedBag = if (record != null) {
                                // Both durations are compared in seconds: a 30 s record on a 60 s
                                // episode shows the red bag, while a 60 s record does not; with no
                                // record at all it is shown.
                                val duration = json?.get("video_duration") as Int
                                record.duration < duration
                            } else {
                                true
                            }
                            if (showRedBag) {
                                djViewModel.setLookVideoRunning(false)
                                djViewModel.showRedBag()
                            }
                        }


                        override fun onDPVideoOver(json: Map<String, Any?>?) {
                            super.onDPVideoOver(json)
                            Logger.i("播放详情=onDPVideoOver==${json?.get("index")}")
                        }

                        // Pausing stops the red bag and resets the ticker, so progress ticks only
                        // add up while a video is playing.
                        override fun onDPVideoPause(json: Map<String, Any?>?) {
                            super.onDPVideoPause(json)
                            djViewModel.setLookVideoRunning(true)
                            // 暂停时转盘停转
                            djViewModel.dismissRedBag()
                            // 重置进度
                            djViewModel.resetProgress()
                        }

                        // Runs at the start of each episode and sets up all per-episode state:
                        // lastIndex, videoKey, the play start time, the stored progress, the red
                        // bag and the history entry.
                        override fun onDPVideoPlay(json: Map<String, Any?>?) {
                            super.onDPVideoPlay(json)
                            Logger.i(logTag, "onDPVideoPlay==${json?.get("index")}")
                            playState = true
                            djViewModel.setLookVideoRunning(false)
                            // 重置进度
                            watchProgress = 0
                            // lastIndex is where restoreDramaIndex returns after a failed or
                            // cancelled unlock.
                            lastIndex = (json?.get("index") as Int)
                            updateEpisodeInfo(json)
                            val dur = json?.get("video_duration") as Int
                            // The key joins drama id and episode, e.g. drama 42 episode 3 gives
                            // "42_3"; it keys both watch records and the pushed VideoData.
                            videoKey = "${drama?.id ?: 0}_${dramaWidget?.currentDramaIndex ?: 1}"
                            uploadWatchTime = System.currentTimeMillis()
                            // This overwrites the zero set above with the stored seconds times
                            // 1,000 when a record exists, and sets videoSeconds from the episode
                            // length.
                            restoreWatchRecord(dur)
                            // 本集未看完时转盘开始转动
                            djViewModel.showRedBag()
                            djViewModel.videoPushState.value = VideoData(videoKey, dur)
                            val djData = DjData()
                            djData.id = dp.id.toString()
                            djData.name = dp.title
                            djData.cover = dp.coverImage
                            djData.current = dramaWidget?.currentDramaIndex ?: 1
                            djData.state = dp.status
                            djData.total = dp.total
                            djData.type = dp.type
                            djData.intro = dp.desc
                            val user = UserData.getUserIdAsLong()
                            val time = System.currentTimeMillis()
                            // The history entry is keyed by drama id, so each play replaces that
                            // drama's entry with the latest episode and time for the current user.
                            djViewModel.saveHistory(
                                HistoryEntity(
                                    hisId = dp.id.toString(), djData = djData, hisTime = time, userId = user
                                )
                            )

                            // 延迟上报播放数据
                            scheduleRefresh()
                            // lastPlayTime is stamped after scheduling; onPageHide measures time
                            // away from this moment.
                            lastPlayTime = System.currentTimeMillis()
                        }

                        // Called by the SDK when an episode may need an ad; the popup targets the
                        // first episode missing from the unlock list, not the index in the JSON.
                        override fun showAdIfNeeded(
                            drama: DPDrama?, callback: IDPDramaListener.Callback?, json: Map<String, Any?>?
                        ) {
                            super.showAdIfNeeded(drama, callback, json)
                            Logger.i(logTag, "showAdIfNeeded==${json?.get("index")}")
                            // Skips the request while an unlock flow is already in progress.
                            if (!notLookAds) return
                            val looks = findNextUnlockIndex()
                            val locked = unlockViewModel.isNotUnlocked(looks)
                            if (locked) {
                                // 未解锁，弹窗广告解锁
                                showEpisodeUnlock(callback, looks)
                            }
                        }

                    })
            )
        }
        // The widget's fragment is put into the container with replace, so a rebuilt player takes
        // the place of the earlier one.
        dramaWidget?.let {
            try {
                // 将Fragment填充到FrameLayout里
                dramaFragment = it.fragment
                val beginTransaction = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // is saved, instead of throwing IllegalStateException.
                beginTransaction.replace(R.id.videoContainerView, dramaFragment!!).commitAllowingStateLoss()
            } catch (e: Exception) {
                ToastUtil.show("播放失败")
                NavControllerFinder.find(this@DJDetailFragment, pageId)?.popBackStack()
            }
        }
        helper.showContent()
        reportPageView()
    }

    /**
     * 更新集数信息
     */
    private fun updateEpisodeInfo(json: Map<String, Any?>?) {
        // The episode label falls back to 1 when the JSON has no index.
        Logger.i(logTag, "更新信息==$json")
        val finished = if (json?.get("status") == 0) "已完结" else "未完结"
        val episode = json?.get("index") ?: 1
        binding.labelThird.text = "第${episode}集丨${finished}"
        if (episode == 1) {
            binding.labelFourth.text = json?.get("desc") as String
        } else {
            binding.labelFourth.text = ""
        }
    }

    /**
     * 解锁成功后的处理
     */
    private fun handleUnlock(
        callback: IDPDramaListener.Callback?,
        list: List<Int>,
        model: LookVideoModel,
        index: Int
    ) {
        // Both branches add the unlocked episodes and then either jump to the requested episode
        // or, when it is already current, call onDramaRewardArrived so the SDK continues on it;
        // the paid branch first shows the reward dialog.
        val policy = AdPolicyHolder.holder.getPolicy()
        if (policy.isFree()) {
            ToastUtil.show("观看辛苦了，剧情已解锁~")
            unlockViewModel.addUnlockNumbers(list)
            // The Elvis operator binds tighter than !=, so a missing widget is compared as episode
            // 1.
            if (dramaWidget?.currentDramaIndex ?: 1 != index) {
                dramaWidget?.setCurrentDramaIndex(index)
            } else {
                callback?.onDramaRewardArrived()
            }
        } else {
            // The first callback plays the win sound; the second runs the coin animation and then
            // the unlock, with list.size passed for the number of episodes.
            RewardPopup.showQuestRewardDialog(hostActivity, model.rewardInfo.rewardAmount, 5, {
                djViewModel.playWinSound()
            }, {
                // The balance is written only after the flying-coin animation ends, and only when
                // the server marks it as changed.
                playRedBagAnimation(model.rewardInfo.rewardAmount) {
                    if (model.rewardInfo.isBalanceChanged) {
                        djViewModel.balanceFlow.value = model.rewardInfo.balance
                    }
                }
                unlockViewModel.addUnlockNumbers(list)
                if (dramaWidget?.currentDramaIndex ?: 1 != index) {
                    dramaWidget?.setCurrentDramaIndex(index)
                } else {
                    callback?.onDramaRewardArrived()
                }
            }, list.size)
        }
    }

    /**
     * 观看激励视频解锁剧集
     */
    private fun showUnlockDialog(
        looksList: List<Int>,
        callback: IDPDramaListener.Callback?,
        dialog: PopupDialogFragment,
        index: Int
    ) {
        // The reward video's callback hands its ad code to lookVideoPush; only when that call
        // succeeds are the episodes unlocked on the server through pushUnLock.
        val request = RewardVideoRequest.createRequest(
            hostActivity,
            "csj-短剧-${drama?.title}",
            0,
            AdSlotIds.rewardVideoSlot
        ) { adCode ->
            djViewModel.lookVideoPush(adCode, "unlock", true, {
                // A rejected push means too many ads: the player returns to the last played
                // episode, the ad gate reopens and the popup closes.
                ToastUtil.show("看广告频繁，请稍后再试")
                restoreDramaIndex()
                PopupDialogFragment.dismiss(dialog)
            }) { data ->
                unlockViewModel.pushUnLock(drama!!.id, looksList, {
                    ToastUtil.show(it)
                }) {
                    // The popup closes whatever the result; a failed unlock returns to lastIndex
                    // just like a rejected push.
                    PopupDialogFragment.dismiss(dialog)
                    if (it.success) {
                        handleUnlock(callback, looksList, data, index)
                    } else {
                        restoreDramaIndex()
                    }
                }
            }
        }
        // The price callback only shows the skip-video string.
        request.setPriceCallback { _ ->
            ToastUtil.show(hostActivity.resources.getString(R.string.str_skip_video))
        }
        request.setCancelCallback {
        }
        request.setFailCallback {
        }
        request.show("")
    }

    /**
     * 弹窗解锁剧集
     */
    private fun showEpisodeUnlock(callback: IDPDramaListener.Callback?, index: Int) {
        // The gate is closed first so that SDK requests made while the popup is open are ignored.
        notLookAds = false
        // 解锁第几集
        val gm = djViewModel.gameMessage.value
        // The number of episodes one ad unlocks comes from the server config, or 1 when none has
        // loaded.
        val count = gm?.adUnlockVideoNum ?: 1
        val looksList = arrayListOf<Int>()
        // 向后解锁剧集
        for (i in index..drama!!.total) {
            // Locked episodes are taken forward from the requested one, then backward. With count
            // 3, total 10 and index 8, where 8, 10, 6 and 5 are locked, the forward pass gives [8,
            // 10] and the backward pass adds 6.
            if (looksList.size < count && unlockViewModel.isNotUnlocked(i)) {
                looksList.add(i)
            }
        }
        // 往前解锁剧集
        if (index > 1 && looksList.size < count) {
            // The backward pass only runs when the forward pass found fewer than count episodes.
            for (i in index - 1 downTo 1) {
                if (looksList.size < count && unlockViewModel.isNotUnlocked(i)) {
                    looksList.add(i)
                }
            }
        }
        Logger.i("播放详情=，解锁哪几集==$looksList")
        // 展示广告弹窗
        var title = drama?.title ?: ""
        // Titles longer than 7 characters are cut to 7 plus "...", and the episode suffix is added
        // after that.
        if (title.length > 7) {
            title = title.substring(0, 7)
            title = "$title..."
        }
        title = "$title·第${index}集"

        // 在奖励区间内随机取值
        val awardRange = djViewModel.gameMessage.value?.unlockuVideoShowAward
        val awardAmount = awardRange?.let {
            // The upper bound of nextLong is exclusive, so adding 1 makes the range inclusive:
            // [10, 20] yields 10 to 20. With no range the amount is 0.
            Random.nextLong(it[0], it[1] + 1L)
        } ?: 0L
        // Cancelling returns to the last played episode and reopens the gate.
        RewardPopup.showUnlockPop(hostActivity, title, count, awardAmount, cancel = {
            restoreDramaIndex()
        }) {
            // The gate reopens 500 ms after confirming, while the reward video is still loading or
            // playing.
            enableAdAfterDelay()
            showUnlockDialog(looksList, callback, it, index)
        }
    }


    /**
     * 获取第一个未解锁的集数，全部解锁时返回0
     */
    private fun findNextUnlockIndex(): Int {
        // Episodes already in the list are skipped; 0 means all of 1..total are unlocked.
        val unlockData = unlockViewModel.unlockStateFlow.value
        // With total 5 and unlock list [1, 2, 4], this returns 3; a null drama is treated as a
        // single episode.
        val looks = unlockData.list
        var index = 0
        for (i in 1..(drama?.total ?: 1)) {
            if (looks.contains(i)) continue
            index = i
            break
        }
        return index
    }

    // 记录本集已观看时长
    private fun uploadWatchRecord() {
        val now = System.currentTimeMillis()
        // Integer division drops the fraction: 12,999 ms is stored as 12 seconds.
        val time = (now - uploadWatchTime) / 1000
        djViewModel.addVideo(VideoDuration(videoKey, time.toInt()))
    }

    /**
     * 发送离开详情页事件
     */
    private fun reportBackEvent() {
        AnalyticsTracker.postEvent("EVENT_BACK_DETAIL")
    }

    /**
     * 延迟上报播放数据
     */
    private fun scheduleRefresh(delay: Long = restoreDelay) {
        // Uses the full 10 s by default; onPageShow passes only the part that was left.
        handler.postDelayed({ reportBuryPointFromDrama() }, delay)
    }

    /**
     * 上报当前短剧播放数据
     */
    private fun reportBuryPointFromDrama() {
        // Sends the drama id as text, the current episode (1 with no widget) and the title.
        djViewModel.reportBuryPoint(
            drama?.id.toString(), dramaWidget?.currentDramaIndex ?: 1, drama?.title ?: ""
        )
    }

    // 恢复已看视频时长
    private fun restoreWatchRecord(dur: Int) {
        val video = djViewModel.findVideoById(videoKey)
        // The stored seconds are turned into milliseconds to match watchProgress: a 45 s record
        // gives 45,000.
        watchProgress = if (video != null) {
            Logger.i(logTag, "查询视频记录====$video")
            video.duration * 1000L
        } else {
            0L
        }
        videoSeconds = dur
        val redBagData = djViewModel.gameMessage.value?.circleRedBag
        // When the config hides the red bag, it is turned off and also dismissed, not just marked.
        if (redBagData != null && !redBagData.isShow) {
            djViewModel.updateRedBagState(false)
            djViewModel.dismissRedBag()
        } else {
            // With a 60 s episode and a 60 s record, 60,000 ≥ 60,000 turns the red bag off; a zero
            // duration always leaves it on.
            if (watchProgress >= videoSeconds * 1000L && videoSeconds != 0) {
                djViewModel.updateRedBagState(false)
            } else {
                djViewModel.updateRedBagState(true)
            }
        }
    }

    /**
     * Paired with onPageShow, so the enter event is posted on every return to the page, not only
     * the first.
     */
    private fun reportDetailEvent() {
        // 发送进入详情页事件
        AnalyticsTracker.postEvent("EVENT_GO_DETAIL")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        Logger.i("onDestroyView")
        // The ticker lives in the activity-scoped model, so it is reset before the widget is
        // destroyed.
        djViewModel.resetProgress()
        dramaWidget?.destroy()
    }

    /**
     * Saves watch time and posts the back event before leaving, like the back icon does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        reportExit()
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }

    private fun getNavArgsValue(): DJDetailFragmentArgs {
        return navArgs // 获取存储的 NavArgs
    }

    /**
     * Runs on every onPageShow.
     */
    fun hideStatusBar() {
        // 隐藏状态栏
        ImmersionBar.with(hostActivity).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    // 退出详情页
    private fun reportExit() {
        // Every exit path goes through here, so the current episode's watch time is saved on
        // leaving.
        reportBackEvent()
        uploadWatchRecord()
    }

    // 播放红包动画
    private fun playRedBagAnimation(rewardAmount: Long, update: () -> Unit) {
        // Swaps which of the two animation views is visible before playing.
        ViewUtils.swapVisible(binding.animationView, binding.rewardAnimation)
        binding.animationView.playAnimation()
        // The listener hides the view and removes itself when the animation ends, so repeated
        // rewards do not stack listeners.
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ViewUtils.hide(binding.animationView)
                binding.animationView.removeAnimatorListener(this)
            }
        })

        // The coin sound and the reward animation toward the balance view start 600 ms later, and
        // update runs only when that animation finishes.
        binding.rewardAnimation.postDelayed({
            djViewModel.playCoinSound()
            binding.rewardAnimation.playRewardAnimation(binding.titleText.redbagView) {
                Logger.i("红包动画完成了=")
                update.invoke()
            }
        }, 600L)
    }

    /**
     * Returns the player to the episode from the last onDPVideoPlay and reopens the ad gate after
     * its delay.
     */
    private fun restoreDramaIndex() {
        dramaWidget?.setCurrentDramaIndex(lastIndex)
        enableAdAfterDelay()
    }

    // 开启广告
    private fun enableAdAfterDelay() {
        // The flag is set 500 ms after this call, so SDK requests caused right away by an index
        // change still find the gate closed.
        binding.contentLayout.postDelayed({
            notLookAds = true
        }, 500)
    }

    // 监听去做任务事件
    private fun initTag() {
        // A task event saves watch time, switches the shared tab to the task index and leaves the
        // detail page.
        AnalyticsTracker.observeEvent(this, arrayOf("EVENT_GO_TASK")) {
            reportExit()
            djViewModel.tabState.value = djViewModel.taskTabIndex
            NavControllerFinder.find(this@DJDetailFragment, pageId)?.navigateUp()
        }
    }

}
