/*
 * Runs the task tab: a seven-day sign-in strip, a running money total and a list of daily tasks,
 * with rewarded videos and reward animations attached to task clicks. refreshTaskData pulls a
 * TaskResult from TaskViewModel. applyTaskResult then rebinds the sign strip, refills taskList in
 * place for TaskListAdapter, and seeds the timer state whose timeValueFlow drives countDownTasks
 * or another refresh. Reward paths such as task clicks, video pushes, sign results and box awards
 * finish in playRewardAnimation. Its end callback usually writes the new balance into the
 * activity-scoped totalMoneyFlow that manageFlow renders. Collectors start in initAdapter while
 * the view is at least started, and collectJob is cancelled in onDestroyView.
 */
package app.ui.task

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePageFragment
import app.ads.callback.RewardCallback
import app.env.AdSlotIds
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.log.Logger
import app.main.viewmodel.MainViewModel
import app.navigation.NavActions
import app.reward.popup.RewardPopup
import app.startup2.NumberFormatter
import app.task.list.TaskListAdapter
import app.ui.binding.RewardPageBinding
import app.util.SpanBuilder
import app.util.TimeHelper
import app.util.ToastUtil
import app.util.ViewUtils
import ad.display.RewardVideoRequest
import com.android.base.bus.channel.receiveEvent
import com.android.base.bus.channel.receiveTag
import com.android.base.bus.channel.sendTag
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.aext.net.model.TaskInfoData
import com.ys.ddhj.aext.net.model.TaskResult
import com.ys.ddhj.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.LookVideoModel

class TaskFragment :
    BasePageFragment<RewardPageBinding>() {
    val taskViewModel:TaskViewModel by viewModels()
    /**
     * The adapter holds this same list instance, so applyTaskResult and countDownTasks change it
     * in place and then notify the adapter; assigning a new list here would leave the adapter
     * showing stale rows.
     */
    private val taskList:ArrayList<TaskInfoData> = arrayListOf()
    /**
     * Scoped to the activity, so tabState, totalMoneyFlow and the sound helpers are shared with
     * other pages, while taskViewModel above lives only as long as this fragment.
     */
    val lookViewModel:MainViewModel by activityViewModels()
    private val taskAdapter = TaskListAdapter(taskList)
    /**
     * Holds only the manageFlow collection so onDestroyView can cancel it; the observeEvents
     * launch is not kept here.
     */
    private var collectJob: Job? = null
    /**
     * Sign-in day count copied from the latest signDetail in bindSignDetail; the sign result
     * dialog is given signDays + 1, so 2 signed days shows day 3.
     */
    var signDays = 0
        private set
    companion object{
        fun newInstance() = TaskFragment()
    }

    override val tabIconRes: Int
        get() = R.drawable.ic_tab_task
    override val pageName: String
        get() = "任务页面"
    override val pageId: Int
        get() = R.id.pageTask

    override fun onPageCreate() {

    }

    override fun handleShown() {
        super.handleShown()
    }

    override val pageSubtitle: String
        get() = "赚钱"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RewardPageBinding {
        return RewardPageBinding.inflate(inflater,container,false)
    }

    /**
     * initAdapter runs first because it wires the adapter callbacks and starts the flow collectors
     * that everything else relies on.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        backCallback.isEnabled = false
        initAdapter()
        initViews()
        ViewUtils.visible(binding.rewardAnimationView)
    }
    private fun initAdapter(){
        // Pull-to-refresh only reloads tasks; the refresh spinner is stopped inside
        // refreshTaskData once a result arrives, not here.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)
        binding.refreshLayout.setEnableOverScrollBounce(true)
        binding.refreshLayout.setOnRefreshListener {
            refreshTaskData()
        }
        taskAdapter.videoCall = {
            showLookVideoDialog()
        }
        taskAdapter.goHomeCall = {
            lookViewModel.resetTab()
        }
        taskAdapter.boxCall = {
            sendTag("EVNT_BOX_CALL")
        }
        // Claiming a task asks the server via rewardTask: the first lambda toasts the error's
        // displayMessage and the second receives the result; only a result with status true opens
        // the double-reward dialog.
        taskAdapter.clickCall = {
            taskViewModel.rewardTask(it.id, {

                ToastUtil.show(it.displayMessage)
            }){
                if (it.status){
                    // The dialog's first callback starts a rewarded video to double the amount;
                    // the second skips it and plays the coin animation for the plain amount.
                    RewardPopup.showDoubleRewardDialog(hostActivity,it.amount,{
                        RewardVideoRequest.createRequest(
                            hostActivity,
                            "翻倍看广告",
                            0,
                            requestPosId = AdSlotIds.rewardVideoSlot,
                            iRewardVideo = object : RewardCallback { override fun onProgress(progress: Int) {
                                // Each progress report is pushed under the "videos" tag; on
                                // failure the list is reloaded and a throttling toast shown, on
                                // success handleLookVideo continues the doubling chain.
                                lookViewModel.lookVideoPush(progress,"videos", true,{
                                    refreshTaskData()
                                    ToastUtil.show("视频播放频繁，请稍后再试")
                                }){
                                    handleLookVideo(it)
                                }
                            }}).also {
                            // Only the price callback reacts, with the skip-video string; the
                            // cancel and fail callbacks do nothing.
                            it.setPriceCallback {price->
                                ToastUtil.show(hostActivity.resources.getString(R.string.str_skip_video))
                            }
                            it.setCancelCallback {
                            }
                            it.setFailCallback {
                            }
                        }.show("")
                    },{
                        // The balance and the list are updated inside the end callback, so the
                        // shown total changes only after the coin animation lands.
                        playRewardAnimation(it.amount){
                                lookViewModel.totalMoneyFlow.value = it.curTotal
                            refreshTaskData()
                            }

                    })
                }
            }
        }
        val layoutManager = LinearLayoutManager(hostActivity)
        // With no item animator, the per-second notifyItemChanged calls from countDownTasks redraw
        // rows without change animations.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.adapter = taskAdapter
        // launchWhenStarted suspends manageFlow while the lifecycle is below STARTED, so UI
        // updates are not applied to a stopped page.
        collectJob = lifecycleScope.launchWhenStarted {
            manageFlow()
        }
        // observeEvents only registers listeners and returns, so openWithdrawPage runs right after
        // in the same coroutine.
        lifecycleScope.launchWhenStarted {
            observeEvents()

            openWithdrawPage()
        }
    }
    private fun observeEvents() {
        receiveTag("EVNT_BOX_CALL_BACK") {
            // Box events are handled only while the tab state equals taskTabPosition, which is 3;
            // otherwise they are ignored.
            if (lookViewModel.tabState.value == taskTabPosition) {
                refreshTaskData()
            }
        }
        // The received Long serves both as the animated amount and as the new total written to
        // totalMoneyFlow.
        receiveEvent<Long>(
            "EVENT_BOX_AWARD"
        ) { data ->
            if (lookViewModel.tabState.value == taskTabPosition) {
                playRewardAnimation(data){
                    lookViewModel.totalMoneyFlow.value = data
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the manageFlow collectors so they no longer touch this view's binding after it is
        // destroyed.
        collectJob?.cancel()

    }
    override fun onResume() {
        super.onResume()
        // Status bar settings and task data are reapplied on every resume, so returning from an ad
        // or another page shows fresh cooldowns.
        ImmersionBar.with(hostActivity)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .init()

        refreshTaskData()

    }

    private suspend fun manageFlow(){
        coroutineScope {
            launch {
                // Example: a total of 12345 becomes "12345≈" plus the formatted short number, and
                // only the part from ≈ to the end is set to size 21; collectLatest drops a render
                // if a newer total arrives.
                lookViewModel.totalMoneyFlow.collectLatest{
                    val st = "≈"+ NumberFormatter.formatLargeNumber(it)
                    val text = "$it${st}"
                    binding.ninthText.text =
                        SpanBuilder.of(text).setSize(21, text.indexOf(st), text.length).build()
                }
            }

            launch {
                taskViewModel.timeValueFlow.collectLatest{
                    Logger.log("计时器===$it")

                    // Any tick value other than 0 or 1 is only logged and does nothing else.
                    if (it ==0){
                        refreshTaskData()

                    }else if(it ==1){
                        countDownTasks()
                    }
                }
            }
            launch {
                // filterNotNull skips the empty initial state; only a success result shows the
                // dialog, whose first callback plays the win sound and second runs the animation
                // and balance update.
                taskViewModel.signResultFlow.filterNotNull().collectLatest{
                    if (it.success){
                        RewardPopup.showQuestRewardDialog(
                            hostActivity, it.addRedBag.amount, 2,
                            {
                                lookViewModel.playWinSound()

                            }, {

                                playRewardAnimation(it.addRedBag.amount){
                                    lookViewModel.totalMoneyFlow.value = it.addRedBag.curTotal
                                    refreshTaskData()
                                }
                            },signDays+1)

                        // This refresh runs as soon as the dialog is shown, separate from the one
                        // after the animation.
                        refreshTaskData()
                    }

                }
            }
        }
    }
    private fun countDownTasks() {
        // Each call is one tick: a type 1 task with coolDownTime 2 goes to 1 and shows 1000 ms
        // formatted; next tick 1 goes to 0 and shows 0 ms; the tick after that takes 0 to -1 and
        // triggers refreshTaskData; tasks already below 0 are skipped.
        for ((i, data) in taskList.withIndex()) {
            if (data.type != 1) continue  // 只处理 type == 1 的任务
            if (data.coolDownTime < 0) continue // 只处理倒计时未结束的任务

            data.coolDownTime--

            if (data.coolDownTime >= 0) {
                // coolDownTime counts seconds, so it is scaled to milliseconds for formatDuration,
                // and only the changed row is rebound with the "count_down_time" payload.
                val timeStr = TimeHelper.formatDuration(data.coolDownTime * 1000L)
                data.downTime = timeStr
                taskAdapter.notifyItemChanged(i, "count_down_time")
            }

            // 倒计时结束时刷新数据
            if (data.coolDownTime == -1) {
                refreshTaskData()
            }
        }
    }
    val taskTabPosition: Int get() = 3
    /**
     * Shows the lottie overlay and, after the delay, the reward animation; awardEnd runs when the
     * reward animation completes, so callers put balance and list updates there.
     */
    private fun playRewardAnimation(money:Long,awardEnd:()->Unit) {
        ViewUtils.visible(binding.lottieView)
        binding.lottieView.playAnimation()
        // The listener hides the overlay and removes itself at animation end, so one play adds and
        // removes exactly one listener.
        binding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ViewUtils.gone(binding.lottieView)
                binding.lottieView.removeAnimatorListener(this)
            }
        })
        // The 600 ms delay starts the reward fly-in after the overlay has begun. The coin sound
        // plays just before it.
        binding.rewardAnimationView.postDelayed({
            lookViewModel.playCoinSound()
            // firstImage is passed as the view the reward animation works against; the completion
            // lambda is what finally calls awardEnd.
            binding.rewardAnimationView.playRewardAnimation(binding.firstImage) {
                Logger.log("红包动画完成了=")
                awardEnd()
            }

        }, 600)

    }
    /**
     * Runs for each successful video push in the double-reward chain; a result whose redBagDetail
     * is not isSuccess does nothing here.
     */
    private fun handleLookVideo(it: LookVideoModel){
        if (it.redBagDetail.isSuccess){
            // RewardPopup's counters are shared state across dialogs: bonusReward holds the latest
            // total, totalReward adds each amount, and remainTimes drops by one per video.
            RewardPopup.bonusReward = it.redBagDetail.curTotal
            RewardPopup.totalReward += it.redBagDetail.amount
            RewardPopup.remainTimes--
            RewardPopup.showContinueDoubleDialog(hostActivity,{
                RewardPopup.showQuestRewardDialog(
                    hostActivity,
                    RewardPopup.totalReward,
                    6,
                    {
                        lookViewModel.playWinSound()
                    },
                    {
                        refreshTaskData()
                        // bonusReward is written to the balance once and reset to 0, so a later
                        // end callback in the same chain does not overwrite the total again.
                        if (RewardPopup.bonusReward > 0) {
                            lookViewModel.totalMoneyFlow.value = RewardPopup.bonusReward
                            RewardPopup.bonusReward = 0
                        }

                    })
            }, {
                playRewardAnimation(RewardPopup.totalReward){
                    refreshTaskData()
                    if (RewardPopup.bonusReward > 0) {
                        lookViewModel.totalMoneyFlow.value = RewardPopup.bonusReward
                        RewardPopup.bonusReward = 0
                    }
                }
            })
        }
    }
    /**
     * The standalone task video uses the "task" tag; a successful push shows a reward dialog and
     * then animates its amount into the balance.
     */
    private fun showLookVideoDialog(){
        val tag = "task"
        val eventName = "任务看广告"
        RewardVideoRequest.createRequest(
            hostActivity,
            eventName,
            0,
            requestPosId = AdSlotIds.rewardVideoSlot,
            iRewardVideo = object : RewardCallback { override fun onProgress(progress: Int) {
                lookViewModel.lookVideoPush(progress,tag, true,{
                    ToastUtil.show("领取失败")
                }){
                    // The list reloads on every successful push, before checking whether
                    // redBagDetail says a reward was granted.
                    refreshTaskData()
                    val redBagDetail = it.redBagDetail
                    if (redBagDetail.isSuccess){
                        RewardPopup.showQuestRewardDialog(
                            hostActivity,
                            redBagDetail.amount,
                            3,{
                                lookViewModel.playWinSound()
                            },
                            {
                                // Here the balance update does not refresh the list again, since
                                // the refresh above already ran.
                                playRewardAnimation(redBagDetail.amount){
                                    lookViewModel.totalMoneyFlow.value = redBagDetail.curTotal
                                }
                            }
                        )
                    }
                }

            }}).also {
            it.setPriceCallback {price->
                ToastUtil.show(hostActivity.resources.getString(R.string.str_skip_video))
            }
            it.setCancelCallback {

            }
            it.setFailCallback {

            }
        }.show("")
    }
    private fun refreshTaskData(){
        // Each call starts a new collector on lifecycleScope; taskResultFlow is one request that
        // emits its result once and completes, so each collector applies one result and ends.
        taskViewModel.taskResultFlow.onEach {
            binding.refreshLayout.finishRefresh()
            applyTaskResult(it)
        }.launchIn(lifecycleScope)
    }
    private fun openWithdrawPage() {
        // Navigation goes through the controller found for this page's pageId; if none is found
        // the tap does nothing.
        ClickUtils.onClick(binding.secondImage, single = false) {
            val action = NavActions.actionMainFragmentToWithdrawFragment()
            NavControllerFinder.find(this, pageId)?.navigate(action)
        }
    }
    private fun applyTaskResult(result: TaskResult) {
        // The sign strip is bound before the list swap, and the timer is seeded last so a 0 or 1
        // tick works on the new taskList.
        bindSignDetail(result)
        taskList.clear()
        taskList += result.taskDailyList
        taskAdapter.notifyDataSetChanged()
       Logger.log("任务倒计时==${taskViewModel.maxCoolDown}")
        // This writes maxCoolDown back into the timer state that timeValueFlow emits from; an
        // emitted 0 triggers another refresh and a 1 triggers a countdown step.
        taskViewModel.timeValueState.value = taskViewModel.maxCoolDown
    }

    private fun bindSignDetail(result: TaskResult) {

        // Example with day 3: tenth to twelfth texts are selected, first to third texts turn
        // #C6C6C6 and the rest stay #666666.
        val detail = result.signDetail
        signDays = detail.day
        // When isSignDaily is false, signState is set to true; nothing here sets it back to false.
        if (!detail.isSignDaily) {
            taskViewModel.signState.value = true
        }
        binding.sixteenthText.setText("已签${detail.day}/7天")
        val conf = detail.awardConf
        // The award values are written only when exactly seven entries arrive, and only the first
        // six go to tenth through fifteenth; any other size leaves the old texts.
        if (conf.size == 7) {
            binding.tenthText.setText(conf[0].toString())
            binding.eleventhText.setText(conf[1].toString())
            binding.twelfthText.setText(conf[2].toString())
            binding.thirteenthText.setText(conf[3].toString())
            binding.fourteenthText.setText(conf[4].toString())
            binding.fifteenthText.setText(conf[5].toString())
        }
        binding.tenthText.setSelected(detail.day >= 1)
        binding.eleventhText.setSelected(detail.day >= 2)
        binding.twelfthText.setSelected(detail.day >= 3)
        binding.thirteenthText.setSelected(detail.day >= 4)
        binding.fourteenthText.setSelected(detail.day >= 5)
        binding.fifteenthText.setSelected(detail.day >= 6)
        binding.firstText.setTextColor(if (detail.day >= 1) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.secondText.setTextColor(if (detail.day >= 2) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.thirdText.setTextColor(if (detail.day >= 3) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.fourthText.setTextColor(if (detail.day >= 4) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.fifthText.setTextColor(if (detail.day >= 5) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.sixthText.setTextColor(if (detail.day >= 6) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        binding.seventhText.setTextColor(if (detail.day >= 7) Color.parseColor("#C6C6C6") else Color.parseColor("#666666"))
        // Listeners are re-set on each bind and capture this detail; with day 3, tapping
        // twelfthText shows the already-signed tip, while thirteenthText formats str_task_sign
        // with 4.
        ClickUtils.onClick(binding.tenthText, single = false) {
            if (detail.day >= 1) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        1
                    )
                )
            }
        }
        ClickUtils.onClick(binding.eleventhText, single = false) {
            if (detail.day >= 2) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        2
                    )
                )
            }
        }
        ClickUtils.onClick(binding.twelfthText, single = false) {
            if (detail.day >= 3) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        3
                    )
                )
            }
        }
        ClickUtils.onClick(binding.thirteenthText, single = false) {
            if (detail.day >= 4) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        4
                    )
                )
            }
        }
        ClickUtils.onClick(binding.fourteenthText, single = false) {
            if (detail.day >= 5) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        5
                    )
                )
            }
        }
        ClickUtils.onClick(binding.fifteenthText, single = false) {
            if (detail.day >= 6) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        6
                    )
                )
            }
        }
        // fourthImage stands in for day 7 in the strip, using the same signed or not-yet-signed
        // tip rule as the six text cells.
        ClickUtils.onClick(binding.fourthImage, single = false) {
            if (detail.day >= 7) {
                ToastUtil.show(hostActivity.getString(R.string.ecm_tips_sign_day))
            } else {
                ToastUtil.show(
                    String.format(
                        hostActivity.getString(R.string.str_task_sign),
                        7
                    )
                )
            }
        }

    }

    private fun initViews() {

    }
}
