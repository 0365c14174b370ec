package app.client.core.feature.home.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePageFragment
import app.data.history.HistoryEntity
import app.dj.list.adapter.DjListAdapter
import app.ixvilio.model.DramaHistoryModel
import app.localdata.DramaConverter
import app.navigation.NavActions
import app.provider.Holders
import app.ui.binding.RecyclerRefreshBinding
import app.util2.NavControllerFinder
import com.android.base.bus.channel.receiveTag
import com.ys.ddhj.R
import kotlinx.coroutines.flow.collect

/** 追剧（观看历史）页：本地 Room 记录分页列表，下拉刷新、上拉加载更多，点击打开短剧详情 */
class DjHistoryModel : BasePageFragment<RecyclerRefreshBinding>() {
    companion object {
        fun newInstance() = DjHistoryModel()
    }

    private val historyModel: DramaHistoryModel by viewModels()

    private val rows = mutableListOf<HistoryEntity>()
    private val adapter = DjListAdapter(rows)

    override val pageId: Int get() = R.id.home_fragment
    override val pageName: String get() = "历史页面"
    override val pageSubtitle: String get() = "追剧"
    override val tabIconRes: Int get() = R.drawable.ic_tab_history

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerRefreshBinding = RecyclerRefreshBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // a tab page: back goes to the main page, which exits
        backCallback.isEnabled = false
        adapter.clickListener = { item ->
            val action = NavActions.actionMainFragmentToDJDetailFragment(DramaConverter.toDpDrama(item.djData))
            NavControllerFinder.find(this, pageId)?.navigate(action)
        }
        binding.teacherCourseList.layoutManager = LinearLayoutManager(hostActivity)
        binding.teacherCourseList.adapter = adapter
        // Pull-to-refresh sets ThirdHolder, which the collector below treats as a full reload that
        // clears the rows.
        binding.teacherCourseRefresh.setOnRefreshListener { historyModel.loadState.value = Holders.ThirdHolder }
        // Load-more sets SecondHolder, so the next page is appended to the rows.
        binding.teacherCourseRefresh.setOnLoadMoreListener { historyModel.loadState.value = Holders.SecondHolder }

        // Collection pauses while the page is below started and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            historyModel.dataFlow.collect { list ->
                // 刷新时整表替换，加载更多时追加；之后回到空闲状态，下次同一请求才会再触发
                if (historyModel.loadState.value == Holders.ThirdHolder) rows.clear()
                rows.addAll(list)
                adapter.notifyDataSetChanged()
                binding.teacherCourseRefresh.finishRefresh()
                // A short page ends paging: with pageSize 20, a page of 13 rows marks no more
                // data.
                binding.teacherCourseRefresh.finishLoadMore(0, true, list.size < historyModel.pageSize)
                historyModel.loadState.value = Holders.FirstHolder
            }
        }
        // The search page sends this tag after adding an entry, so the list reloads from the first
        // page.
        receiveTag("EVENT_HISTORY") { historyModel.loadState.value = Holders.ThirdHolder }
    }

    // 每次显示时重新读取第一页
    override fun onPageShow() {
        super.onPageShow()
        historyModel.loadState.value = Holders.ThirdHolder
    }
}
