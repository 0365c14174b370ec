package app.withdraw.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePageFragment
import app.ui.binding.RecordListBinding
import app.util2.NavControllerFinder
import app.withdraw.history.adapter.WithdrawHistoryAdapter
import com.ys.ddhj.R

/** 提现记录页：下拉刷新，列出每笔提现的金额、时间和状态 */
class WithdrawHistoryFragment : BasePageFragment<RecordListBinding>() {
    /**
     * Scoped to the fragment, so the loaded list outlives view recreation while the fragment
     * stays.
     */
    private val viewModel: WithdrawHistoryViewModel by viewModels()
    private val adapter = WithdrawHistoryAdapter()

    override val pageName: String get() = "提现记录"
    override val pageId: Int get() = R.id.withdrawHistoryFragment

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecordListBinding = RecordListBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.titleText.text = "提现记录"
        binding.leftIcon.setOnClickListener { navigateBack() }
        binding.recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Every delivered list ends the spinner, including the one from the first load below.
        viewModel.historyList.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.finishRefresh()
            adapter.submitList(list)
        }
        // Passing false ends the spinner as a failed refresh, so an error does not leave it
        // spinning.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { binding.refreshLayout.finishRefresh(false) }
        // Collects only while the view is at least started, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.countFlow.collect { binding.countText.text = "共${it}笔" }
        }
        // First load runs without a pull; later loads come only from pulling down.
        viewModel.refresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    private fun navigateBack() {
        // Returns null when no controller is found, and then back does nothing.
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }
}
