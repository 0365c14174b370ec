/*
 * Shows recommended short dramas as one tab of the main page, a vertical list whose top visible
 * row plays its drama in an SDK detail widget hosted as a child fragment. Loading starts only when
 * this tab is current, the SDK reports init success and the EVENT_INIT_MESSAGE tag has arrived.
 * loadData asks the model by setting normalLoading, and results return through the model's flows
 * into the adapter. Page changes from the layout manager call playAt, which builds a new widget
 * and moves one shared FrameLayout into the current row. Hide, show, pause and resume are
 * forwarded to the widget's fragment, and resumePlay carries a pending replay across a trip to the
 * detail screen.
 */
package tellato.recommend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import com.android.base.bus.channel.receiveEvent
import com.android.base.bus.channel.receiveTag
import com.android.base.bus.channel.sendTag
import app.util2.NavControllerFinder
import app.util.ToastUtil
import app.util.ViewUtils
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.R
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import com.ys.ddhj.normalbus.weights.RecyViewLayoutManager
import app.base.BasePageFragment
import app.ui.binding.TitleListBinding
import app.drama.recommend.DjRecommendModel
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.DjRecommendFragmentDirections
import app.localdata.LocalSettings
import app.provider.Holders
import app.data.history.HistoryEntity
import app.config.UserData
import app.startup.Starter
import app.ads.init.InitState
import app.ads.manager.DigitsUtil
import app.toast.ToastHelper
import app.startup2.NumberFormatter
import app.update.DownloadListener
import app.log.Logger
import app.drama.ui.list.DramaListAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DjRecommendFragment :
    BasePageFragment<TitleListBinding>() {

    companion object {
        /**
         * The arguments Bundle is empty; the page takes no parameters.
         */
        fun newInstance(): DjRecommendFragment {
            val args = Bundle()

            val fragment = DjRecommendFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Also serves as the id given to NavControllerFinder when navigating to the detail screen.
     */
    override val pageId: Int get() {
        return R.id.home_fragment
    }

    /**
     * Tab index that isCurrentPage compares with viewModel.tabFlow.value.
     */
    open fun getPageIndex(): Int {
        return 1
    }

    override val tabIconRes: Int get() {
        return R.drawable.ic_tab_recommend
    }

    override val pageSubtitle: String get() {
        return "短剧推荐"
    }

    override val pageName: String get() {
        return ""
    }

    /**
     * Pauses the widget fragment so playback stops while the tab is hidden.
     */
    override fun handleHidden() {
        super.handleHidden()
        Logger.d(logTag, "pageHide")
        dramaWidget?.fragment?.onPause()
    }

    /**
     * launchWhenStarted holds the body until the lifecycle is at least STARTED. If showAdIfNeeded
     * left resumePlay set, the widget is rebuilt at currentPosition rather than resuming the old
     * fragment.
     */
    override fun handleShown() {
        super.handleShown()
        lifecycleScope.launchWhenStarted {
            if (isCurrentPage()) {
                pageShow = true
                Logger.d(logTag, "pageShow")
                if (resumePlay) {
                    playAt(currentPosition)
                    resumePlay = false
                } else {
                    dramaWidget?.fragment?.onResume()
                }
            }
        }
    }

    /**
     * Set after the first trigger, so loadData starts at most one load per fragment instance;
     * later reloads come from pull-to-refresh.
     */
    private var firstLoadData = false

    private fun loadData() {
        if (!isCurrentPage()) {
            //不是当前页面
            return
        }
        if (firstLoadData) {
            return
        }
        Logger.d(logTag, "开始加载数据====1111")
        // Setting normalLoading is the request to the model; its results come back through
        // loadNormalDataFlow in initFlow.
        recommendModel.normalLoading.value = true
        firstLoadData = true
    }

    var adapter: DramaListAdapter? = null
        private set

    fun initRecycler() {
        // The notch flag is passed to the adapter for its row layout.
        val hasNotch = ImmersionBar.hasNotchScreen(hostActivity)
        adapter = DramaListAdapter(hasNotch)
        // Tapping a row navigates to the detail screen with the tapped drama as the argument.
        adapter?.clickGoNextDetail = { item: DPDrama ->
            Logger.d(logTag, "跳转了详情===recommend")
            val direction = DjRecommendFragmentDirections.actionMainFragmentToDJDetailFragment(item)
            NavControllerFinder.find(this, pageId)?.navigate(direction)
        }

        // Stores a history entry keyed by the drama id with current set to 1, then sends
        // EVENT_HISTORY so receivers of that tag can refresh.
        adapter?.addHistory = { drama ->
            ToastHelper.showToast("已将本剧集加入最近观看列表")
            viewModel.saveHistory(HistoryEntity(
                hisId = drama.id.toString(), hisTime = System.currentTimeMillis(),
                userId = UserData.getUserIdAsLong(),
                djData = DjData().apply {
                    id = drama.id.toString()
                    name = drama.title
                    cover = drama.coverImage
                    current = 1
                    state = drama.status
                    total = drama.total
                    type = drama.type
                    intro = drama.desc
                }
            ))
            sendTag("EVENT_HISTORY")
        }

        // The layout manager reports page changes through the DownloadListener callbacks below.
        val layoutManager = RecyViewLayoutManager(hostActivity, OrientationHelper.VERTICAL)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        binding.listView.overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager.setListener(object : DownloadListener {
            override fun onProgress(progress: Int, custom: Boolean) {
                // Skips a repeat of the playing position, so the widget is not rebuilt for the
                // same row.
                if (currentPosition == progress) {
                    return
                }
                playAt(progress)
                // SecondHolder makes the djLoadFlow handler append the next result instead of
                // replacing the list.
                if (custom) {
                    recommendModel.loadState.value = Holders.SecondHolder

                }
            }

            // When value equals the playing position, the widget is destroyed and dropped; the
            // next playAt creates a fresh one.
            override fun onResult(isFirstTime: Boolean, value: Int) {
                if (currentPosition == value) {
                    dramaWidget?.destroy()
                    dramaWidget = null
                }

            }

            // Restarts playback from row 0.
            override fun onCancel() {
                playAt(0)
            }
        })

    }

    /**
     * Adapter position last passed to playAt; it changes only when the list has at least one
     * child.
     */
    var currentPosition = 0
        private set

    /**
     * coroutineScope suspends until every child collector ends, which is why initViews launches
     * this in its own block. collectLatest cancels an unfinished handler when a newer value
     * arrives.
     */
    private suspend fun initFlow() {
        coroutineScope {
            //监听tab切换
            launch {
                // A tab change loads only after SDK init; loadData itself checks the tab and the
                // one-time flag.
                viewModel.tabFlow.collectLatest { data: Int ->
                    if (DPSdk.isInitSuccess()) {
                        loadData()
                    }
                }
            }
            //监听金币变化
            launch {
                viewModel.totalMoneyFlow.collectLatest { gold ->
                    binding.titleView.updateCoin(gold)
                }
            }
            launch {
                recommendModel.loadNormalDataFlow.collectLatest { data ->
                    Logger.d(logTag, "推荐页加载数据==${data}")
                    adapter?.setList(data)
                    helper.showContent()
                }

            }
            launch {
                // result.first is the dramas, result.second the mode: ThirdHolder replaces the
                // list, SecondHolder appends, and any other mode leaves it unchanged. An empty
                // list only ends the refresh and shows content. loadState is then reset to
                // FirstHolder.
                recommendModel.djLoadFlow.collectLatest { result ->
                    binding.refreshLayout.finishRefresh() //关闭刷新
                    if (result.first.isNotEmpty()) {
                        for (drama in result.first) {
                            // Each loaded drama gets index 1, the same value attachDrama sets
                            // before building a widget.
                            drama.index = 1
                        }
                        Logger.d("加载数据=$result")
                        //加载完成数据
                        if (result.second == Holders.ThirdHolder) {
                            adapter?.setList(result.first)
                        } else if (result.second == Holders.SecondHolder) {
                            adapter?.addData(result.first)
                        }
                    }
                    helper.showContent()
                    recommendModel.loadState.value = Holders.FirstHolder

                }
            }
        }
    }

    private var resumePlay = false
    private fun initTags() {
        receiveTag("EVENT_LOGIN_SUCCESS") {
            // A successful login sets the activity model's loading state to true.
            viewModel.getLoadingState().value = true
        }
        receiveEvent<InitState> { initState ->
            if (initState.success) {
                // Loading needs both the SDK init event and the init message; whichever arrives
                // second triggers loadData, here or in the message's handler.
                if (dataLoadSuccess){
                    Logger.d(logTag,"初始化成功====1111")
                    loadData()
                }
            }
        }
        receiveTag("EVENT_INIT_MESSAGE") {
            // Records that the message arrived, so a later InitState success can call loadData.
            dataLoadSuccess = true
            // The ids are filled only while idsFlow is empty. Non-digit strings are dropped, e.g.
            // ["12","ab","7"] becomes [12, 7].
            if (recommendModel.idsFlow.value.isEmpty()) {
                val ids = viewModel.getRecommendIdsList().mapNotNull {
                    if (DigitsUtil.isDigits(it)) {
                        DigitsUtil.parseLongOrZero(it)
                    } else null
                }
                Logger.d(logTag, "recommoned当前分类的推荐id = $ids")
                recommendModel.idsFlow.value = ids.toMutableList()
            }
            if (DPSdk.isInitSuccess()) {
                loadData()
            }

        }
        // Calls onResume directly, which reapplies the bar settings and resumes the widget.
        receiveTag("CASH_BACK") {
            if (isCurrentPage()) {
                onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dramaWidget?.fragment?.onPause()
    }

    /**
     * 判断当前页面是不是这个
     */
    fun isCurrentPage(): Boolean {
        // True only when the activity's selected tab equals getPageIndex().
        val state = viewModel.tabFlow.value
        return state == getPageIndex()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume because other screens may change the system bars.
        ImmersionBar.with(hostActivity).hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(false)
            .init()
        dramaWidget?.fragment?.onResume()
        // The flag is cleared before the intro animation plays, so it shows once; the listener
        // hides the view when it ends.
        if (LocalSettings.firstRecommend) {
            LocalSettings.firstRecommend = false
            ViewUtils.showView(binding.animationView)
            binding.animationView.playAnimation()
            binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.hideView(binding.animationView)
                }
            })
        }
    }

    var dataLoadSuccess: Boolean = false //广播收到数据已经通过了
    /**
     * Current SDK widget, replaced on every attachDrama; null before the first playAt and after
     * onResult destroys it.
     */
    private var dramaWidget: IDPWidget? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): TitleListBinding {
        return  TitleListBinding.inflate(inflater, container, false)
    }


    /**
     * A single FrameLayout reused for every row; attachDrama moves it into the row being played.
     */
    private var container: FrameLayout? = null
    /**
     * Scoped to this fragment, while viewModel is shared with the activity for the tab, coin and
     * id flows.
     */
    private val recommendModel:DjRecommendModel by viewModels()

    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The container and adapter must exist before the flows and callbacks that use them start.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // a tab page: back goes to the main page, which exits
        backCallback.isEnabled = false
        ViewUtils.showView(binding.rewardView)
        createContainer()
        initListeners()
        initRecycler()
        lifecycleScope.launchWhenStarted {
            initFlow()
        }
        lifecycleScope.launchWhenStarted {
            initTags()
        }
        // On notched screens the title sits below the status bar plus 13dp; otherwise it has a
        // plain 13dp margin.
        if (ImmersionBar.hasNotchScreen(hostActivity)) {
            ViewUtils.setTopMargin(
                binding.titleView,
                (ImmersionBar.getStatusBarHeight(hostActivity)) + ViewUtils.dp(13)
            )
        } else {
            ViewUtils.setTopMargin(binding.titleView, ViewUtils.dp(13))
        }
    }

    private var pageShow = false
    /**
     * Uses the list's first child as the row to host playback; with no children nothing happens
     * and currentPosition stays.
     */
    fun playAt(needPos: Int) {
        if (binding.listView.childCount > 0) {
            val child = binding.listView.getChildAt(0)
            attachDrama(child, needPos)
            currentPosition = needPos
        }
    }

    private var pendingSeekPosition = 0
    /**
     * Builds a new widget for item pos with its index forced to 1; an out-of-range pos gives a
     * null drama. pageView.tag must be a DramaViewHolder, or the cast throws.
     */
    fun attachDrama(pageView: View, pos: Int,) {
        val widgetFactory: IDPWidgetFactory = DPSdk.factory()

        val builder =
            DPWidgetDramaDetailParams.obtain().drama(adapter?.getItemOrNull(pos)?.apply {
                index = 1
            }).scriptTipsTopMargin(0)
                .hideMore(true)
                .hideClose(true) { }
                .listener(DramaListener())
        dramaWidget = widgetFactory.createDramaDetail(builder)
        val dramaHolder = pageView.tag as DramaListAdapter.DramaViewHolder
        val dramaContainer = dramaHolder.binding.dramaFrame
        // The container is detached from its previous row first, since a view can have only one
        // parent.
        dramaContainer.removeAllViews()
        ViewUtils.removeFromParent(container)
        dramaContainer.addView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Reset so replace() finds the container by this id.
        container?.id = R.id.tls_dj_detail
        // If the fragment transaction throws, a toast is shown and the row stays empty.
        try {
            dramaWidget?.let { drama ->
                childFragmentManager.beginTransaction().replace(R.id.tls_dj_detail, drama.fragment)
                    .commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            ToastUtil.show("播放失败")
        }
    }

    inner class DramaListener : IDPDramaListener() {
        /**
         * Blocks every episode except 1, with 1 as the default when json has no "index": an index
         * of 1 plays, 2 is blocked.
         */
        override fun isNeedBlock(drama: DPDrama?, index: Int, json: MutableMap<String, Any>?): Boolean {
            val episode = json?.get("index")?:1
            Logger.d(logTag, "isNeedBlock==${episode}")
            return episode != 1
        }

        /**
         * Disables the widget's root view and passes the SDK's title and tips views, found by
         * resource name, to ViewUtils.updateTitleAndTips.
         */
        override fun onDPPageChange(index: Int, json: MutableMap<String, Any>?) {
            dramaWidget?.fragment?.view?.isEnabled = false
            val titleView = dramaWidget?.fragment?.view?.let {
                with(NumberFormatter) { it.findViewByName("ttdp_drama_detail_title") }
            }
            val tipsView = dramaWidget?.fragment?.view?.let {
                with(NumberFormatter) { it.findViewByName("ttdp_script_tips") }
            }
            ViewUtils.updateTitleAndTips(titleView, tipsView)
        }

        override fun onDPRequestFail(code: Int, msg: String?, extraInfo: MutableMap<String, Any>?) {
            super.onDPRequestFail(code, msg, extraInfo)
            // Set on a failed request and cleared when a video pauses or plays.
            requestFail = true
        }

        override fun onDPVideoPause(json: MutableMap<String, Any>?) {
            super.onDPVideoPause(json)
            requestFail = false
        }

        override fun onDPVideoPlay(json: MutableMap<String, Any>?) {
            super.onDPVideoPlay(json)
            requestFail = false
            // A video starting also clears pendingSeekPosition and calls Starter.start().
            pendingSeekPosition = 0
            Starter.start()
        }

        /**
         * Opens the detail screen for the current item at index 2 and scrolls the list one row
         * ahead. For example, at currentPosition 3 it opens item 3 and scrolls to 4. resumePlay
         * makes handleShown rebuild the widget on return.
         */
        override fun showAdIfNeeded(
            drama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            json: MutableMap<String, Any>?,
        ) {
            super.showAdIfNeeded(drama, callback, json)
            val item = adapter?.getItem(currentPosition)
            if (item != null) {
                ToastUtil.show("即将播放下一集")
                item.index = 2
                val direction =
                    DjRecommendFragmentDirections.actionMainFragmentToDJDetailFragment(item)
                NavControllerFinder.find(this@DjRecommendFragment, pageId)?.navigate(direction)
            }
            binding.listView.smoothScrollToPosition(currentPosition + 1)
            resumePlay = true
        }
    }

    private var requestFail = false

    fun createContainer() {
        // Given the same id that attachDrama's replace() targets.
        container = FrameLayout(hostActivity)
        container?.id = R.id.tls_dj_detail
    }

    fun initListeners() {
        // Load-more is off, so the list grows only by appends from djLoadFlow.
        binding.refreshLayout.setEnableLoadMore(false) //关闭加载more
        binding.refreshLayout.setEnableAutoLoadMore(false)
        // Pull-to-refresh sends the same request as the first load.
        binding.refreshLayout.setOnRefreshListener { recommendModel.normalLoading.value = true }

        // Tapping the title switches the activity to the mine tab.
        binding.titleView.setClickTitleCall {
            viewModel.selectMineTab()
        }

    }
}
