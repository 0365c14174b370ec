package app.dj.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BasePageFragment
import app.config.UserData
import app.data.history.HistoryEntity
import app.dj.search.nav.DjSearchFragmentDirections
import app.dj.search.nav.DjSearchModel
import app.localdata.DramaConverter
import app.main.viewmodel.MainViewModel
import app.provider.Holders
import app.toast.ToastHelper
import app.ui.binding.SearchBinding
import app.ui.drama.holder.DramaViewHolder
import app.ui.drama.holder.TextViewHolder
import app.util2.ClickUtils.click
import app.util2.NavControllerFinder
import com.android.base.bus.channel.sendTag
import com.android.base.view.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.ys.ddhj.R

/** 短剧搜索页：热门关键字、按关键字搜索短剧、追剧 */
class DjSearchFragment : BasePageFragment<SearchBinding>() {

    private val searchModel: DjSearchModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val hotWords = mutableListOf<String>()
    private val results = mutableListOf<DPDrama>()

    // 本次结果是否接在已有结果后面
    private var appending = false

    override val pageId: Int get() = R.id.djSearchFragment

    override val pageName: String get() = "搜索"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SearchBinding = SearchBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Hot words are read once here; a null message gives an empty list.
        hotWords.addAll(mainViewModel.gameMessage.value?.hotSearch.orEmpty())
        binding.listView.init()
        binding.listView.adapter = RecyclerView.SimpleAdapter(hotWords) { parent, _ ->
            TextViewHolder(parent, R.layout.item_text).apply {
                clickCall = {
                    binding.queryEdit.setText(it)
                    search()
                }
            }
        }
        binding.resultList.init()
        binding.resultList.adapter = RecyclerView.SimpleAdapter(results) { parent, _ ->
            DramaViewHolder(parent, R.layout.item_drama).apply {
                zhuiCall = { addHistory(it) }
                clickCall = {
                    NavControllerFinder.find(this@DjSearchFragment, pageId)
                        ?.navigate(DjSearchFragmentDirections.actionToDjDetail(it))
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { search() }
        binding.refreshLayout.setOnLoadMoreListener {
            // Only load-more appends. search() resets this flag, so a new query replaces the
            // results.
            appending = true
            searchModel.searchState.value = Holders.SecondHolder
        }

        binding.queryEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returns true only for the search action, so other IME actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.titleText.click(bounce = false) { search() }
        binding.clearButton.click(bounce = false) { binding.queryEdit.setText("") }
        binding.iconView.click(bounce = false) { onBackPressed() }

        lifecycleScope.launchWhenStarted {
            searchModel.resultFlow.collect {
                // 回到 FirstHolder，下一次搜索或加载更多才会再次触发
                searchModel.searchState.value = Holders.FirstHolder
                if (!appending) results.clear()
                results.addAll(it)
                binding.resultList.adapter?.notifyDataSetChanged()
                binding.refreshLayout.finishRefresh()
                // An empty page marks no more data.
                binding.refreshLayout.finishLoadMore(0, true, it.isEmpty())
            }
        }
    }

    private fun search() {
        appending = false
        // Re-enables load-more after an earlier query reached its end.
        binding.refreshLayout.setNoMoreData(false)
        // Trimmed, so surrounding spaces don't change the query; an empty keyword is still sent.
        searchModel.keyword.value = binding.queryEdit.text.toString().trim()
        searchModel.searchState.value = Holders.ThirdHolder
    }

    private fun addHistory(drama: DPDrama) {
        ToastHelper.showToast("已将本剧集加入最近观看列表")
        // hisTime is the current time, so the entry sorts first in history, which is ordered by
        // hisTime descending.
        mainViewModel.saveHistory(
            HistoryEntity(
                hisId = drama.id.toString(), hisTime = System.currentTimeMillis(),
                userId = UserData.getUserIdAsLong(), djData = DramaConverter.toDjData(drama)
            )
        )
        // DjHistoryModel listens for this tag and reloads its first page.
        sendTag("EVENT_HISTORY")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs the base handling first, then leaves this page through navigateUp.
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }
}
