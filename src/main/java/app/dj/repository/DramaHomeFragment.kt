/*
 * Hosts the drama tab page: a tab bar over a ViewPager of DjTabFragment pages, a coin counter, and
 * a reward flow. initViews starts two launchWhenStarted coroutines. One collects the coin total
 * and the init message from the activity-scoped MainViewModel. The other registers bus events and
 * click listeners. Each collected message runs the new-user reward flow and rebuilds the tabs from
 * recommendList if DPSdk reports a successful init; otherwise an InitState success event rebuilds
 * them once tabsReady is set by the message collector.
 */
package app.dj.repository

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.android.base.bus.channel.receiveEvent
import com.android.base.bus.channel.receiveTag
import com.android.base.bus.channel.sendTag
import com.bytedance.sdk.dp.DPSdk
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.aext.R
import com.ys.ddhj.aext.net.model.GameMessage
import com.ys.ddhj.aext.net.model.UserReward
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.localdata.LocalSettings
import app.dj.repository.tab.DjTabFragment
import app.ads.policy.AdPolicyHolder
import app.home.list.ListPagerAdapter
import app.base.BasePageFragment
import app.config.LocalSpData
import app.main.viewmodel.MainViewModel
import app.navigation.NavActions
import app.reward.popup.RewardPopup
import app.startup2.NumberFormatter
import app.ui.binding.TabbedPagerBinding
import app.util.SpanBuilder
import app.util.ViewUtils
import app.ads.init.InitState
import app.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class DramaHomeFragment : BasePageFragment<TabbedPagerBinding>() {

    /**
     * Activity-scoped, so the coin total, message flow, tab state and recommend lists are shared
     * with other fragments of the same activity that use activityViewModels.
     */
    private val dramaViewModel: MainViewModel by activityViewModels()

    /**
     * Fragment-scoped; used only for loading a drama by id and for the new-user reward request.
     */
    private val djMainViewModel: DjMainViewModel by viewModels()


    /**
     * Becomes true when the first message is collected and never goes back, so the InitState
     * handler builds tabs only after a message has arrived.
     */
    private var tabsReady = false

    override fun handleHidden() {
        super.handleHidden()
        Logger.log("pageHide")

    }

    override fun handleShown() {
        super.handleShown()
        Logger.log("pageShow")

    }

    /**
     * Order matters: the reward flow may open dialogs and finish later, while tabs are built now
     * only if DPSdk is already initialized; otherwise the InitState handler builds them.
     * helper.finish pairs with helper.start in initViews.
     */
    private fun onGameMessage(gameMessage: GameMessage) {
        sendTag("EVENT_INIT_MESSAGE")
        processInitMessage(gameMessage)
        if (DPSdk.isInitSuccess()) {
            initTabs()
        }
        helper.finish()
    }

    /**
     * 展示动画
     */
    private fun playRewardAnimation(reward: Long, callback: () -> Unit) {
        // Two animations run side by side: animationView hides itself and removes its own listener
        // on end, so repeated calls don't pile up listeners. The coin animation starts 600 ms
        // later with the coin sound, and the callback runs only when that coin animation finishes.
        ViewUtils.visible(mBinding.animationView)
        mBinding.animationView.playAnimation()
        mBinding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ViewUtils.gone(mBinding.animationView)
                mBinding.animationView.removeAnimatorListener(this)
            }
        })
        mBinding.rewardAnimation.postDelayed({
            dramaViewModel.playCoinSound()
            mBinding.rewardAnimation.playRewardAnimation(mBinding.coinIcon) {
                Logger.log("红包动画完成了=")
                callback.invoke()
            }
        }, 600)
    }

    /**
     * 跳转到短剧详情页
     */
    private fun openDramaDetail(userReward: UserReward, id: String) {
        Logger.log(logTag, "获取短剧详情页==$id")
        // The counter is set to curTotal before the drama request, so it changes whether or not
        // navigation follows.
        dramaViewModel.rewardCoins.value = userReward.redBagNum.curTotal
        // The first callback only sends EVENT_LOAD_FINISH. The second receives the loaded data,
        // navigates to the detail page with source 1 when a controller is found for pageId, and
        // sends the same tag either way.
        djMainViewModel.loadDrama(
            id,
            { sendTag("EVENT_LOAD_FINISH") }) { data ->
            val action = NavActions.actionMainFragmentToDJDetailFragment(data).apply {
                setSource(1)
            }
            NavControllerFinder.find(this, pageId)?.navigate(action)
            sendTag("EVENT_LOAD_FINISH")
        }
    }

    /**
     * Always 0; the box award animation plays only while tabState equals this value.
     */
    val defaultTabIndex: Int
        get() = 0

    private fun initTabs() {
        buildTabs()
    }

    /**
     * 创建fragment adapter
     */
    private fun buildTabs() {
        val fragments = arrayListOf<DjTabFragment>()
        val tabTitles = arrayListOf<String>()
        Logger.log(logTag, "获取tabs==${dramaViewModel.recommendList}")


        // A page is made only for titles that are keys of the recommend map, in recommendList
        // order, so fragments and tabTitles stay index-aligned. For example, "drama2" is shown as
        // "drama", but DjTabFragment.newInstance still gets the full key "drama2".
        for (title in dramaViewModel.recommendList) {
            if (dramaViewModel.getRecommendMap().containsKey(title)) {
                // a trailing digit is stripped from the displayed title
                val displayTitle = if (title.last().isDigit()) {
                    title.substring(0, title.length - 1)
                } else {
                    title
                }
                fragments.add(DjTabFragment.newInstance(title))
                tabTitles.add(displayTitle)
            }
        }


        // A later message or init event builds the tabs again: the listeners bound with the first
        // adapter stay, and the old tabs go before the new ones are added.
        val firstBuild = mBinding.pager.adapter == null
        // Each build installs a fresh adapter, replacing the previous pages.
        val pagerAdapter = ListPagerAdapter(childFragmentManager, fragments, tabTitles)
        mBinding.pager.adapter = pagerAdapter
        mBinding.pager.offscreenPageLimit = if (fragments.size > 0) 1 else fragments.size
        if (firstBuild) {
            bindTabAndPager()
        }
        // Tabs are cleared and re-added after the adapter is set, so tab index i always matches
        // pager page i.
        mBinding.tab.removeAllTabs()

        // Only the first tab gets tOne shown and tTwo hidden here; the other tabs keep the
        // layout's default visibility until the tab-selection listener swaps them.
        tabTitles.forEachIndexed { index, title ->
            val newTab = mBinding.tab.newTab()
            newTab.setCustomView(R.layout.item_tabs)
            val tTwo = newTab.customView?.findViewById<TextView>(R.id.tTwo)
            val tOne = newTab.customView?.findViewById<TextView>(R.id.tOne)
            tOne?.text = title
            tTwo?.text = title
            if (index == 0) {
                ViewUtils.visible(tOne)
                ViewUtils.invisible(tTwo)
            }
            mBinding.tab.addTab(newTab)
        }
    }

    private fun initClickListeners() {

        with(ClickUtils) {
            mBinding.searchButton.click {
                val action = NavActions.actionMainFragmentToDjSearchFragment()
                NavControllerFinder.find(this@DramaHomeFragment, pageId)?.navigate(action)
            }

            // Called inside with(ClickUtils) but does not use it; it adds the listener that
            // publishes the page position.
            initPageListener()

            mBinding.withdrawButton.click(bounce = false) {
                NavControllerFinder.find(this@DramaHomeFragment, pageId)?.navigate(
                    NavActions.actionMainFragmentToWithdrawFragment()
                )
            }
        }

        // 折叠列表的控制
        mBinding.header.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            dramaViewModel.recommendTypeState.value =
                dramaViewModel.recommendTypeState.value.copy(first = verticalOffset == 0)
        })
    }

    private fun initPageListener() {
        mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            // Publishes the selected page index to recommendType; this is separate from the
            // tab-sync listener added in bindTabAndPager.
            override fun onPageSelected(position: Int) {
                dramaViewModel.getRecommendType().value = position
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun initTagEvents() {
        // Covers the case where DPSdk finishes init after a message was handled; when DPSdk was
        // ready first, onGameMessage already built the tabs.
        receiveEvent<InitState> {
            if (it.isSuccess && tabsReady) {
                Logger.log(logTag, "初始化成功====1111")
                initTabs()
            }
        }

        receiveTag("EVENT_HOMEPAGE_TOP") {
            // Setting the AppBarLayout behavior offset to 0 fully expands the header; the cast
            // requires the header to sit in a CoordinatorLayout.
            val behavior =
                (mBinding.header.layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is AppBarLayout.Behavior) {
                behavior.setTopAndBottomOffset(0)
            }
        }

        // The payload is the award amount; the animation plays only on the default tab, and
        // rewardCoins takes the payload when the coin animation ends.
        receiveEvent<Long>("EVENT_BOX_AWARD") {
            Logger.log("宝箱奖励")
            if (dramaViewModel.tabState.value == defaultTabIndex) {
                playRewardAnimation(it) {
                    dramaViewModel.rewardCoins.value = it
                }
            }
        }
    }

    private fun showCoinTipIfNeeded() {
        // Under a restricted ad policy the whole top bar is hidden.
        if (AdPolicyHolder.policy.currentConfig().isRestricted()) {
            ViewUtils.gone(mBinding.topBarLayout)
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = TabbedPagerBinding.inflate(inflater, container, false)


    /**
     * Both jobs are stored in fields but are not cancelled anywhere in this class; lifecycleScope
     * ends them with the view owner's lifecycle.
     */
    private var setupJob: Job? = null

    override val tabIconRes get() = R.drawable.ic_tab_drama

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        backCallback.isEnabled = false
        helper.start()
        Logger.log(logTag, "开始处理接口1111")
        // launchWhenStarted pauses the collectors while the fragment is below STARTED and resumes
        // them afterward.
        lifecycleJob = lifecycleScope.launchWhenStarted {
            Logger.log("加载flow")
            loadDataFlow()
        }
        // The event, tip and click setup runs once, the first time the fragment reaches STARTED.
        setupJob = lifecycleScope.launchWhenStarted {
            initTagEvents()
            showCoinTipIfNeeded()
            initClickListeners()
        }

        // The coin animation view is shown up front, so playRewardAnimation only needs to toggle
        // animationView.
        ViewUtils.visible(mBinding.rewardAnimation)

        // When sexType is 0, the choice dialog comes first, and loadingState is set only after a
        // pick. Otherwise loading starts at once.
        if (LocalSettings.sexType == 0) {
            RewardPopup.showChoiceDialog(
                hostActivity,
                "战神、逆袭、赘婿",
                "现言、古言、幻想"
            ) {
                LocalSettings.sexType = it
                dramaViewModel.getLoadingState().value = true
            }
        } else {
            dramaViewModel.getLoadingState().value = true
        }
    }

    override val pageSubtitle: String get() {
        return "短剧"
    }

    /**
     * Used by every NavControllerFinder lookup in this class to find the controller for
     * navigation.
     */
    override val pageId: Int get() {
        return R.id.djMainFragment
    }

    private var lifecycleJob: Job? = null

    override fun onPause() {
        super.onPause()

        Logger.log("onPause")

    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Reapplied on each resume so the status bar is shown with dark text whenever the page
        // returns to the foreground.
        ImmersionBar.with(hostActivity).hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .init()
    }

    override val pageName: String get() {
        return "短剧"
    }


    companion object Factory {
        /**
         * The arguments bundle is empty; the page reads no arguments.
         */
        fun createInstance(): DramaHomeFragment {
            val args = Bundle()
            val fragment =
                DramaHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 建立tab和监听pager联动
     */
    private fun bindTabAndPager() {
        mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            // Selects the tab only when it differs and the index is in range, which stops a loop
            // with the tab listener that sets the pager item.
            override fun onPageSelected(i: Int) {
                if (mBinding.tab != null) {
                    val tabAt = mBinding.tab.selectedTabPosition
                    if (tabAt != i) {
                        if (i < mBinding.tab.tabCount) {
                            mBinding.tab.selectTab(mBinding.tab.getTabAt(i))
                        }
                    }
                }

            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        mBinding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. The page jumps without smooth scrolling, and
                // the selected tab shows tOne instead of tTwo.
                mBinding.pager.setCurrentItem(tab?.position ?: 0, false)
                val tTwo = tab?.customView?.findViewById<TextView>(R.id.tTwo)
                val tOne = tab?.customView?.findViewById<TextView>(R.id.tOne)
                ViewUtils.visible(tOne)
                ViewUtils.invisible(tTwo)
            }

            // Reverses the selected state: tOne is hidden and tTwo is shown.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tTwo = tab?.customView?.findViewById<TextView>(R.id.tTwo)
                val tOne = tab?.customView?.findViewById<TextView>(R.id.tOne)
                ViewUtils.invisible(tOne)
                ViewUtils.visible(tTwo)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * 使用SupervisorJob
     * */
    @SuppressLint("RestrictedApi")
    private suspend fun loadDataFlow() {
        // With supervisorScope, a failure in one collector does not cancel the other, and both run
        // until the lifecycle job is cancelled.
        supervisorScope {
            launch {
                dramaViewModel.rewardCoins.collectLatest {

                    // For it = 12345 the text is "12345≈" plus the formatted value. The span runs
                    // from the index of "≈" (5) to the end at size 21, while the raw number keeps
                    // the view's own size.
                    val approx = "≈" + NumberFormatter.formatLargeNumber(it)

                    val result = "$it$approx"

                    mBinding.coinsText.text = SpanBuilder.of(result)
                        .setSize(21, result.indexOf(approx, 0, false), result.length)
                        .build()
                }
            }

            launch {
                dramaViewModel.getMessageFlow().collectLatest { message ->
                    Logger.log("主页gamemessage信息=$message")
                    // Set before onGameMessage, so any later InitState success rebuilds the tabs.
                    tabsReady = true
                    // Both limits are stored in LocalSettings for other screens to read.
                    LocalSettings.videoNameMax = message.videoNameMax
                    LocalSettings.recommendIntroM = message.recommendIntroM
                    onGameMessage(message)
                }

            }
        }
    }

    /**
     * 处理初始化信息信息
     */
    private fun processInitMessage(message: GameMessage) {
        // There are three outcomes. A restricted policy ends loading at once. A user who has not
        // yet taken the new-user award gets the dialog flow. Anyone else ends loading at once.
        RewardPopup.doubleTimes = message.adVideoNums
        if (AdPolicyHolder.policy.currentConfig().isRestricted()) {
            sendTag("EVENT_LOAD_FINISH")

        } else if (!message.isAwardNewPeople) {

            // Local SP data is reset and the alert plays before the dialog. Pressing its button
            // requests the reward: the first callback ends loading, and the second shows the
            // reward if it is non-null or else ends loading.
            LocalSpData.resetToDefaults()
            dramaViewModel.playAlertSound()
            RewardPopup.showPulseButtonDialog(
                hostActivity
            ) {
                djMainViewModel.newUserReward({
                    sendTag("EVENT_LOAD_FINISH")

                }, {
                    if (it != null) {
                        showReward(it)
                    } else {
                        sendTag("EVENT_LOAD_FINISH")

                    }
                })
            }
        } else {
            // 已经领取过的
            sendTag("EVENT_LOAD_FINISH")

        }
    }

    private fun showReward(userReward: UserReward) {
        RewardPopup.showLightButtonDialog(
            hostActivity, userReward.redBagNum.amount
        ) {

            // An empty channel keeps the user here: loading ends, the coin animation plays, and
            // the counter updates to curTotal when it finishes. Otherwise the channel is used as a
            // drama id to open the detail page, which updates the counter at once.
            val jumpTo = dramaViewModel.getMatchedChannel()
            Logger.log(logTag, "检查是否需要跳转==$jumpTo")
            if (jumpTo.isEmpty()) {
                sendTag("EVENT_LOAD_FINISH")
                playRewardAnimation(userReward.redBagNum.amount) {
                    dramaViewModel.rewardCoins.value = userReward.redBagNum.curTotal
                }


            } else {
                openDramaDetail(userReward, jumpTo)
            }


        }
    }

}
