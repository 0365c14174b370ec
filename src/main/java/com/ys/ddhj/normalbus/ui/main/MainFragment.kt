/*
 * Runs the home screen: a tab pager whose pages depend on the ad policy mode, plus a header
 * treasure box with its cooldown countdown and reward video. initViews starts manageFlow, which
 * collects the page mode from the activity-scoped MainViewModel and either calls startGame or
 * navigates away. startGame attaches the event observers and box click, starts initFlow and
 * rebuilds the tabs through initTabs. The view model's tabState and boxDetail are shared state:
 * tab clicks write tabState, while the reward video and the countdown write boxDetail. The
 * initFlow collectors then move the pager and redraw the box header.
 */
package com.ys.ddhj.normalbus.ui.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.MainActivity
import com.ys.ddhj.R
import com.ys.ddhj.aext.net.model.BoxDetail
import ad.display.RewardVideoRequest
import app.ads.callback.RewardCallback
import app.env.AdSlotIds
import app.ads.policy.AdPolicyHolder
import app.ui.binding.PagerTabBinding
import app.dj.repository.DramaHomeFragment
import app.client.core.feature.home.history.DjHistoryModel
import tellato.recommend.DjRecommendFragment
import app.ui.task.TaskFragment
import app.reward.popup.RewardPopup
import app.localdata.LocalSettings
import app.base.BasePageFragment
import app.main.viewmodel.MainPagerAdapter
import app.main.viewmodel.MainViewModel
import app.navigation.NavActions
import ui.personal.MinePageFragment
import app.video.ui.VideoHostFragment
import app.ui.popup.dialog.PopupDialogFragment
import app.toast.ToastHelper
import app.channel.AnalyticsTracker
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.util.SpanBuilder
import app.util.TimeHelper
import app.util.ToastUtil
import app.util.hide
import app.util.hideAll
import app.util.show
import app.util.showAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Base page hooks used here: createBinding inflates the layout, initViews starts the flows, and
 * handleShown/handleHidden are forwarded to the tab pages.
 */
class MainFragment : BasePageFragment<PagerTabBinding>() {
    /**
     * Scoped to the activity, so this fragment and any other fragment that uses activityViewModels
     * on the same activity share one instance of tabState, boxDetail and page mode.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var mFragmentAdapter: MainPagerAdapter
    /**
     * The three jobs are kept so that startGame can replace its own jobs and onDestroyView can
     * cancel all of them.
     */
    private var manageFlowJob: Job? = null
    private var startGameJob: Job? = null
    private var initFlowJob: Job? = null
    private var tagsObserved = false

    /**
     * Rebuilt by initTabs; list order is tab order, and configureTab and the recommend-icon
     * collector read pages by position.
     */
    private val tabFragments = ArrayList<BasePageFragment<*>>()

    /**
     * At most one countdown runs: startBoxCountdown cancels the previous one, and onFinish clears
     * the field.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Last formatted remaining time, used as the prefix of the cooldown toast in showBoxReward.
     */
    var boxTimeText: String = ""

    /**
     * Unlike handleShown, this forwards to every tab page, including pages whose view has not been
     * created yet.
     */
    override fun handleHidden() {
        super.handleHidden()

        timber.log.Timber.d("pageHide")

        for (item in tabFragments) {
            if (item is BasePageFragment<*>) {
                item.handleHidden()
            }
        }
    }

    /**
     * Reached only from manageFlow when the page mode is 0 on the home destination. initTabs runs
     * at once, while the two launched blocks wait until the lifecycle is at least STARTED.
     */
    private fun startGame() {
        timber.log.Timber.d("进入主页面")

        // a later start (pageMode 0 again) replaces the jobs of the earlier one
        startGameJob?.cancel()
        initFlowJob?.cancel()
        startGameJob = lifecycleScope.launchWhenStarted {
            timber.log.Timber.d("LoginFragment===加载数据")
            initTag()
            initBoxView()
        }

        initFlowJob = lifecycleScope.launchWhenStarted {
            initFlow()
        }

        initTabs()
    }

    override fun handleShown() {
        super.handleShown()

        timber.log.Timber.d("pageShow")

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .init()

        // a tab page the pager has not created yet has nothing to show
        for (item in tabFragments) {
            if (item is BasePageFragment<*> && item.view != null) {
                item.handleShown()
            }
        }
    }

    /**
     * Does nothing when boxDetail is null, or when the box is not cooling down and has no uses
     * left (sub <= 0).
     */
    private fun showBoxReward() {
        viewModel.boxDetail.value?.let {
            // While the cooldown runs, the toast shows the countdown text that onTick last wrote.
            if (it.userDownTime > 0) {
                ToastUtil.show(boxTimeText + getString(R.string.recevie_box_err1))
                return
            }

            if (it.sub > 0) {
                // If gameMessage has not arrived yet, the click is dropped silently; the range
                // must hold at least two entries.
                val boxValueRange =
                    viewModel.gameMessage.value?.boxValueRange ?: return

                // The upper bound of nextLong is exclusive, so the +1 makes both ends reachable:
                // the range [10, 50] becomes nextLong(10, 51), which yields 10..50. This needs
                // range[1] >= range[0].
                val boxReward = Random.nextLong(boxValueRange[0], boxValueRange[1] + 1)

                RewardPopup.showBoxRewardPop(
                    mActivity, boxReward, call = ::boxLookVideo
                )
            }
        }
    }

    /**
     * Plays a reward video and reports its progress to lookVideoPush under the "box" key; the
     * first lambda handles a rejected push with a toast, and the second handles a completed
     * reward.
     */
    private fun boxLookVideo(popup: PopupDialogFragment) {
        val request = RewardVideoRequest.createRequest(mActivity, "宝箱奖励", 0, AdSlotIds.rewardVideoSlot, object : RewardCallback { override fun onProgress(progress: Int) {
            viewModel.lookVideoPush(progress, "box", true, {
                ToastUtil.show("视频播放频繁，请稍后再试")
            }) { videoResult ->
                PopupDialogFragment.dismiss(popup)
                // Writing boxDetail re-emits to the initFlow collector, which calls updateBoxView
                // and may start a new countdown.
                viewModel.boxDetail.value = videoResult.boxDetail
                val rewardBean = videoResult.redBagDetail

                if (rewardBean.canShow) {
                    // The first lambda plays the win sound, and the second posts the award amount
                    // and the box callback events.
                    RewardPopup.showQuestRewardDialog(
                        mActivity, rewardBean.amount, 4, {
                            viewModel.playWinSound()
                        }, {
                            AnalyticsTracker.postValue(rewardBean.award, "EVENT_BOX_AWARD")
                            AnalyticsTracker.post("EVNT_BOX_CALL_BACK")
                        })
                }
            }
        }})
        request.setPriceCallback {
            ToastUtil.show(mActivity.resources.getString(R.string.str_skip_video))
        }
        // Cancel and failure do nothing, so the reward popup is dismissed only on the success
        // path.
        request.setCancelCallback {}
        request.setFailCallback {}
        request.show("")
    }

    /**
     * 是否允许启动游戏，仅当 nav 目的地是 home_fragment 再启动游戏
     * */
    private fun isHomeDestination(): Boolean {
        timber.log.Timber.d("是否可用===${viewModel.getPageMode().value}===${
            NavControllerFinder.findNavController(this, pageId)
                ?.currentDestination?.id == R.id.home_fragment
        }")
        // A missing nav controller gives null, which never equals home_fragment, so the result is
        // false; page modes other than 0 and 1 always give false.
        if (viewModel.getPageMode().value == 0
            || viewModel.getPageMode().value == 1) {
            return NavControllerFinder.findNavController(this, pageId)
                ?.currentDestination?.id == R.id.home_fragment
        }
        return false
    }

    private suspend fun initFlow() {
        // The three children run until cancelled, so this suspends for the life of initFlowJob,
        // and cancelling that job stops all three collectors.
        coroutineScope {
            launch {
                viewModel.tabState.collectLatest {
                    // Guards against an index beyond the current tab set; in video or lite mode
                    // there are only two tabs, so a tabState of 3 leaves the pager where it is.
                    if (binding.tabLayout.tabCount > it) {
                        binding.viewPager.currentItem = it
                    }

                    if (it == viewModel.taskTabIndex) {
                        // The first visit is stored, so initTabs keeps the subtitle hidden on
                        // later starts.
                        if (!LocalSettings.instance.hasClickTask) {
                            LocalSettings.instance.hasClickTask = true
                            binding.subtitleText.hide()
                        }
                    }

                    // The box header is always hidden on the locked tabs; on the other tabs it is
                    // shown only while uses remain, and a null boxDetail counts as 0.
                    if (isLockedTab(it)) {
                        hideAll(binding.titleText, binding.lottieView)
                    } else {
                        val sub = ((viewModel.boxDetail.value?.sub) ?: 0)

                        if (sub > 0) {
                            showAll(binding.titleText, binding.lottieView)
                        } else {
                            hideAll(binding.titleText, binding.lottieView)
                        }
                    }
                }
            }


            launch {
                // In video or lite mode this child ends at once, so the box header is never
                // updated in those modes.
                if (!AdPolicyHolder.get().getPolicy().isVideoMode()
                    && !AdPolicyHolder.get().getPolicy().isLiteMode()) {
                    viewModel.boxDetail.filterNotNull().collectLatest {
                        updateBoxView(it)
                    }
                }
            }


            launch {
                viewModel.recommendTypeState.collectLatest {
                    val tab = binding.tabLayout.getTabAt(0)
                    val imageView = tab?.customView?.findViewById<ImageView>(R.id.iv_tab_image)
                    // Both flags true restores the first page's own icon; otherwise tab 0 shows
                    // the default home icon. A tab that has no custom view yet gives null, and the
                    // icon change is skipped.
                    if (viewModel.recommendTypeState.value.first && viewModel.recommendTypeState.value.second) {
                        imageView?.setImageResource(tabFragments[0].tabIconRes)
                    } else {
                        imageView?.setImageResource(R.drawable.ic_tab_home_default)
                    }
                }
            }
        }
    }

    /**
     * Runs inside each startGame job, attaching the box click to the animation view.
     */
    private fun initBoxView() {
        with(ClickUtils) {
            // bounce = false is passed to singleClick. Any click plays the tap sound before the box
            // reward flow starts.
            binding.lottieView.singleClick(bounce = false) {
                viewModel.playTapSound()
                showBoxReward()
            }
        }
    }

    private fun initTag() {
        // the observers live as long as this fragment, so a later start does not add them again
        if (tagsObserved) return
        tagsObserved = true
        // Each observer is bound to this fragment as its owner; a "no network" event shows a
        // colored toast.
        AnalyticsTracker.observe(
            this, arrayOf("event_http_no_net")
        ) { _, _ ->
            ToastHelper.showColoredText(SpanBuilder.of("请检查网络")
                .build())
        }

        AnalyticsTracker.observe(this, arrayOf("EVENT_BTN_CLICK")
        ) { _, _ ->
            viewModel.playTapSound()
        }

        // This event opens the same reward flow as a click on the box.
        AnalyticsTracker.observe(this, arrayOf("EVNT_BOX_CALL")
        ) { _, _ ->
            showBoxReward()
        }

        // Clearing fistComming means later runs of initTabs no longer show the divider.
        AnalyticsTracker.observe(this, arrayOf("EVENT_LOAD_FINISH")
        ) { _, _ ->
            binding.divider.hide()
            LocalSettings.instance.fistComming = false
        }
    }

    @SuppressLint("WrongConstant")
    private fun initTabs() {
        if (AdPolicyHolder.get().getPolicy().isLiteMode()) {
            hideAll(binding.divider, binding.subtitleText, binding.lottieView, binding.titleText)
        } else {
            if (LocalSettings.instance.fistComming) {
                binding.divider.show()
            }

            if (LocalSettings.instance.hasClickTask) {
                binding.subtitleText.hide()
            }
        }

        // Cleared because every startGame calls this again; without it the pages would pile up.
        tabFragments.clear()

        if (AdPolicyHolder.get().getPolicy().isVideoMode()) {
            hideAll(binding.lottieView, binding.titleText, binding.subtitleText, binding.divider)

            tabFragments.add(VideoHostFragment.newInstance())
            tabFragments.add(MinePageFragment.newInstance())
        } else if (AdPolicyHolder.get().getPolicy().isLiteMode()) {
            tabFragments.add(DramaHomeFragment.createInstance())
            tabFragments.add(MinePageFragment.newInstance())
        } else {
            tabFragments.add(DramaHomeFragment.createInstance())
            tabFragments.add(DjRecommendFragment.newInstance())
            tabFragments.add(DjHistoryModel.newInstance())
            tabFragments.add(TaskFragment.newInstance())
            tabFragments.add(MinePageFragment.newInstance())
        }

        mFragmentAdapter = MainPagerAdapter(this, tabFragments)
        binding.viewPager.adapter = mFragmentAdapter
        // A limit equal to the page count keeps every page alive, so their state survives tab
        // switches; swiping is off, so the page changes only through the tabs or tabState.
        binding.viewPager.offscreenPageLimit = tabFragments.size
        binding.viewPager.isUserInputEnabled = false

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Marks only the chosen tab's title and icon as selected, then publishes the index to
            // tabState, which the initFlow collector turns into the pager move and the box header
            // visibility.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.playTapSound()

                tab?.let { it ->
                    for (position in 0 until tabFragments.size) {
                        val tab = binding.tabLayout.getTabAt(position)
                        val tvTabTitle =
                            tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        val imageView =
                            tab?.customView?.findViewById<ImageView>(R.id.iv_tab_image)

                        tvTabTitle?.isSelected = it.position == position
                        imageView?.isSelected = it.position == position
                    }

                    viewModel.tabState.value = it.position

                    // Outside video mode, position 1 gets a black bar. In full mode that is the
                    // recommend page, and in lite mode it is the mine page.
                    if (!AdPolicyHolder.get().getPolicy().isVideoMode() && it.position == 1) {
                        binding.tabLayout.setBackgroundColor(Color.parseColor("#000000"))
                    } else {
                        binding.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewModel.playTapSound()
                // Tapping tab 0 again while either flag is false posts the top event and sets both
                // flags, and the recommendTypeState collector then swaps the icon back.
                if (tab != null && tab.position == 0
                    && (!viewModel.recommendTypeState.value.first || !viewModel.recommendTypeState.value.second)
                ) {
                    AnalyticsTracker.post("EVENT_HOMEPAGE_TOP")
                    viewModel.recommendTypeState.value = Pair(first = true, second = true)
                }
            }
        })
        // attached once the listener hears it: the tab selected at start is the tabState
        mediator.attach()
    }

    /**
     * The jobs are cancelled before super so that no collector touches the binding after the view
     * goes.
     */
    override fun onDestroyView() {
        manageFlowJob?.cancel()
        startGameJob?.cancel()
        initFlowJob?.cancel()
        // the countdown writes to the view; a new view's box detail starts it again
        countDownTimer?.cancel()
        super.onDestroyView()
        timber.log.Timber.d("onDestroyView")
    }

    override val pageName get() = "主页"

    /**
     * Used both to find the nav controller and as the destination id that the page-mode checks
     * compare against.
     */
    override val pageId get() = R.id.home_fragment

    /**
     * With sub=2 and userDownTime=30, the animation is reset to frame 0 and a 30-second countdown
     * drives the title. With sub=2 and userDownTime=0, the animation plays and the title is the
     * fixed reward text. With sub=0, both views are hidden.
     */
    private fun updateBoxView(box: BoxDetail) {
        timber.log.Timber.d("宝箱剩余次数=${box.sub}}")

        if (box.sub > 0) {
            if (isLockedTab(viewModel.tabState.value)) {
                hideAll(binding.titleText, binding.lottieView)
            } else {
                showAll(binding.titleText, binding.lottieView)
            }

            if (box.userDownTime > 0) {
                binding.lottieView.cancelAnimation()
                binding.lottieView.setProgress(0f)
                startBoxCountdown(box)
            } else {
                // This check stops a repeated emission from restarting an animation that is
                // already running.
                if (!binding.lottieView.isAnimating) {
                    binding.lottieView.playAnimation()
                }

                binding.titleText.text = mActivity.getString(R.string.treasure_chest_reward)
            }
        } else {
            binding.lottieView.cancelAnimation()

            hideAll(binding.titleText, binding.lottieView)
        }
    }

    private suspend fun manageFlow() {
        // collectLatest drops the handling of an older mode when a new one arrives. Modes arriving
        // while another destination is current are ignored, and values other than 0, 2, 3 and 5
        // (including 1) do nothing here.
        coroutineScope {
            launch {
                viewModel.getPageMode().collectLatest {
                    val currentDestination = NavControllerFinder
                        .findNavController(this@MainFragment, pageId)?.currentDestination
                    timber.log.Timber.d("页面监听==${currentDestination?.label}==${it}")
                    if (currentDestination?.id == R.id.home_fragment) {
                        when (it) {
                            0 -> {
                                // isHomeDestination checks the destination again and also requires
                                // mode 0 or 1, so here it passes whenever the outer check did.
                                if (isHomeDestination()) {
                                    startGame()
                                }
                            }

                            2 -> {
                                NavControllerFinder.findNavController(this@MainFragment, pageId)
                                    ?.navigate(NavActions.actionMainFragmentToSplashFragment())
                            }

                            3 -> {
                                val action = NavActions.actionMainFragmentToLoginFragment()
                                action.setNeedUpdate(true)
                                NavControllerFinder.findNavController(this@MainFragment, pageId)
                                    ?.navigate(action)
                            }

                            5 -> {
                                NavControllerFinder.findNavController(this@MainFragment, pageId)
                                    ?.navigate(NavActions.actionMainFragmentToZhuXiaoFragment())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the tabs where the box header is kept hidden; the indices come from the view
     * model, not from tabFragments.
     */
    private fun isLockedTab(tabIndex: Int) =
        tabIndex == viewModel.taskTabIndex
                || tabIndex == viewModel.mineTabIndex
                || tabIndex == viewModel.recommendTabIndex

    override fun onBackPressed() {
        super.onBackPressed()

        // tryFinish is reached only when the host is a MainActivity; any other host gets only the
        // base behaviour.
        if (mActivity is MainActivity) {
            (mActivity as MainActivity).tryFinish()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): PagerTabBinding {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        return PagerTabBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // This is the only path into startGame, through the page mode collector in manageFlow.
        manageFlowJob = lifecycleScope.launchWhenStarted {
            manageFlow()
        }

        timber.log.Timber.d("是否可用==${isHomeDestination()}")
    }

    /**
     * userDownTime is in seconds, and the timer ticks once a second: 90 gives 90000 ms and a title
     * counting down from the 90-second mark. The previous timer is cancelled first so that only
     * one writes the title.
     */
    private fun startBoxCountdown(box: BoxDetail) {
        countDownTimer?.cancel()

        countDownTimer =
            object : CountDownTimer(box.userDownTime.times(1000L), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    boxTimeText = TimeHelper.formatDuration(millisUntilFinished)
                    binding.titleText.text = boxTimeText
                }

                override fun onFinish() {
                    countDownTimer = null
                    // The copy with userDownTime 0 re-emits boxDetail, so updateBoxView plays the
                    // animation and restores the reward title.
                    viewModel.boxDetail.value = viewModel.boxDetail.value?.copy(userDownTime = 0)
                }
            }.apply {
                start()
            }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets its own inflated layout_tab view, which the selection listener and the
        // recommend collector look up by id.
        tab.setCustomView(R.layout.layout_tab)

        val tabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val tabIcon = tab.customView?.findViewById<ImageView>(R.id.iv_tab_image)

        // pageSubtitle supplies the tab title and tabIconRes the icon resource, both taken from the
        // page at the same position.
        tabTitle?.text = tabFragments[position].pageSubtitle
        tabIcon?.setImageResource(tabFragments[position].tabIconRes)
    }
}
