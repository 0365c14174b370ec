package app.dj.repository.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.manager.DigitsUtil
import app.base.BasePageFragment
import app.base.state.LoadState
import app.dj.repository.DjHomeModel
import app.home.list.DjListAdapter
import app.localdata.DramaConverter
import app.main.viewmodel.MainViewModel
import app.navigation.NavActions
import app.model.DjListItem
import app.provider.Holders
import app.ui.binding.RecyclerRefreshBinding
import app.util2.NavControllerFinder
import com.ys.ddhj.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** 首页短剧分类页：该分类的短剧列表，下拉刷新、上拉加载更多 */
class DjTabFragment : BasePageFragment<RecyclerRefreshBinding>() {

    companion object {
        fun newInstance(title: String): DjTabFragment {
            val fragment = DjTabFragment()
            // The title is both the category set at the end of initViews and the key into the
            // recommend map.
            fragment.arguments = Bundle().apply { putString("title", title) }
            return fragment
        }
    }

    private val homeModel: DjHomeModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val rows = mutableListOf<DjListItem>()
    private val adapter = DjListAdapter(rows)

    private val title: String get() = arguments?.getString("title") ?: ""

    override val pageId: Int get() = R.id.home_fragment

    override val pageName: String get() = title

    override fun shouldReportPage(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerRefreshBinding = RecyclerRefreshBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // a tab page: back goes to the main page, which exits
        backCallback.isEnabled = false
        // Hot numbers are taken only if the message is already loaded when the views are built.
        mainViewModel.gameMessage.value?.let {
            homeModel.hotNumMap.value = it.hotTable
            homeModel.hotNumFallback.value = it.defaultHot
        }
        // 该分类配置的短剧 id 每页一组；"推荐"分类每页再从推荐 id 中随机插入一部
        homeModel.idGroups.value = digitIds(mainViewModel.getRecommendMap()[title].orEmpty()).chunked(homeModel.pageSize)
        homeModel.randomIds.value = digitIds(mainViewModel.getRecommendIds())

        adapter.clickListener = { djData ->
            val action = NavActions.actionMainFragmentToDJDetailFragment(DramaConverter.toDpDrama(djData))
            NavControllerFinder.find(this, pageId)?.navigate(action)
        }
        binding.teacherCourseList.layoutManager = LinearLayoutManager(hostActivity)
        binding.teacherCourseList.adapter = adapter
        binding.teacherCourseRefresh.setOnRefreshListener { homeModel.refreshList() }
        binding.teacherCourseRefresh.setOnLoadMoreListener { homeModel.loadNextPage() }

        lifecycleScope.launchWhenStarted {
            // Collected with no action, only to keep this flow running while started.
            launch { homeModel.categoryManageFlow.collect() }
            launch {
                homeModel.secondaryListFlow.collect {
                    // Secondary results replace the rows only when a refresh has set ThirdHolder;
                    // otherwise they are appended.
                    showRows(it, homeModel.secondaryState.value == Holders.ThirdHolder)
                    loaded(homeModel.secondaryState)
                }
            }
            launch {
                homeModel.listFlow.collect {
                    // Primary results are always appended.
                    showRows(it, false)
                    loaded(homeModel.primaryState)
                }
            }
        }
        homeModel.category.value = title
    }

    // 刷新时整表替换，加载更多时追加
    private fun showRows(list: List<DjListItem>, replace: Boolean) {
        if (replace) rows.clear()
        rows.addAll(list)
        adapter.notifyDataSetChanged()
    }

    // A StateFlow drops a value equal to the one it holds: the holder goes back to FirstHolder (which the flows skip),
    // so the next refresh or load-more sets it anew and loads
    private fun loaded(holder: MutableStateFlow<Holders>) {
        holder.value = Holders.FirstHolder
        val state = homeModel.loadState.value
        binding.teacherCourseRefresh.finishRefresh()
        // A load that ends in Error is reported as failed, and NoMore stops further load-more.
        binding.teacherCourseRefresh.finishLoadMore(0, state != LoadState.Error, state == LoadState.NoMore)
    }

    /**
     * Ids that are not all digits are dropped rather than becoming 0.
     */
    private fun digitIds(ids: List<String>): List<Long> =
        ids.mapNotNull { if (DigitsUtil.isDigits(it)) DigitsUtil.parseLongOrZero(it) else null }
}
