/*
 * Shows the user's income records as a paged list from AppApi, with pull-to-refresh, load-more and
 * an empty view. initViews connects refresh and load-more to loadIncome, which fetches 15 records
 * per page. Its observer appends the results to incomeList, advances pageIndex and updates the
 * empty view. pageIndex is shared paging state: a refresh resets it to 1, an empty page sets it to
 * -1, and at -1 load-more ends at once. IncomeRecordHolder shows each record's date and amount.
 */
package com.ys.ddhj.normalbus.ui.invite

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ActionBarListBinding
import app.base.BasePageFragment
import app.config.BusConfData
import app.net.api.AppApi
import app.net.params.BaseObserver
import app.common.CollectionUtils
import com.android.base.rxnet.exception.ApiException
import app.util2.NavControllerFinder
import app.util.TimeHelper
import com.android.base.view.RecyclerView
import com.ys.ddhj.normalbus.R
import com.ys.ddhj.normalbus.network.model.VmIncomeItem

class MyIncomeFragment : BasePageFragment<ActionBarListBinding>() {
    /**
     * Next page to request; it starts at 1 and every refresh resets it to 1.
     */
    private var pageIndex: Int = 1

    private var incomeList: MutableList<VmIncomeItem> = ArrayList()

    override val pageName: String get() {
        return "我的收入"
    }

    override val pageId: Int get() {
        return R.id.myIncomeFragment
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ActionBarListBinding {
        return ActionBarListBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val actionBar = binding.titleBar
        actionBar.setTitle("我的收益")
        actionBar.setActionClickListener { navigateBack() }
        binding.statusText.text = Html.fromHtml(BusConfData.realNameAuthentication)

        binding.recyclerList.apply {
            init()
            setOnRefreshListener { loadIncome(true) }
            setOnLoadMoreListener { loadIncome(false) }

            // The list is replaced only here, before the adapter is built from it; later loads
            // change it only in place.
            incomeList = mutableListOf()
            // 设置适配器
            adapter = RecyclerView.DataAdapter(
                incomeList
            ) { parent, viewType ->
                IncomeRecordHolder(
                    parent,
                    R.layout.item_income_recored
                )
            }
        }

        // 加载数据
        loadIncome(true)
    }

    private fun navigateBack() {
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }

    private fun updateEmptyView() {
        if (CollectionUtils.isEmpty(incomeList)) {
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility = View.GONE
        }
    }

    /**
     * Example: after pages 1 and 2 returned rows, pageIndex is 3. If page 3 comes back empty,
     * pageIndex becomes -1 and incomeList keeps the rows of pages 1 and 2.
     */
    private fun loadIncome(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }

        // -1 means the last request returned nothing; further load-more calls end at once, without
        // a request, until a refresh resets paging to page 1.
        if (-1 == pageIndex) {
            binding.recyclerList.finishLoadMoreWhenNoData(false)
            return
        }

        AppApi.getInstance()
            .getIncomeRecords(pageIndex, 15)
            .subscribe(object : BaseObserver<List<VmIncomeItem>?>(disposable) {
                override fun onStart() {
                    super.onStart()

                    // Refresh requests skip the helper's loading display; only load-more shows it.
                    if (isRefresh) {
                        return
                    }
                    helper.showLoading()
                }

                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)

                    // On an error pageIndex stays the same, so a retry asks for the same page;
                    // both list indicators are stopped.
                    helper.dismiss()
                    binding.recyclerList.setRefreshing(false)
                    binding.recyclerList.finishLoadMoreWhenNoData(false)
                }

                override fun onResult(data: List<VmIncomeItem>?) {
                    helper.dismiss()
                    binding.recyclerList.setRefreshing(false)
                    // Both indicators are stopped before the list is touched, for empty and
                    // non-empty replies alike.
                    binding.recyclerList.finishLoadMoreWhenNoData(false)

                    if (CollectionUtils.isNotEmpty(data)) {
                        // A refresh replaces the rows, while load-more appends after them.
                        if (isRefresh) {
                            incomeList.clear()
                        }

                        incomeList.addAll(data!!)

                        binding.recyclerList.getAdapter()?.notifyDataSetChanged()

                        pageIndex += 1
                    } else {
                        pageIndex = -1
                    }
                    // This runs on every successful reply, so an empty first page shows the empty
                    // text.
                    updateEmptyView()
                }
            })
    }

    private inner class IncomeRecordHolder(parent: ViewGroup, layout: Int) :
        RecyclerView.ItemHolder(parent, layout) {
        var dateView: TextView? = null
        var moneyView: TextView? = null

        override fun findViews() {
            dateView = findView<TextView>(R.id.date)
            moneyView = findView<TextView>(R.id.amount)
        }

        override fun bindData(index: Int) {
            val item: VmIncomeItem = model(index)

            // Only the month and day are shown; for example, a record created on 5 March shows as
            // 03.05.
            dateView!!.text = TimeHelper.formatDate(item.createTime, "MM.dd")
            // The amount is shown through toString with the currency suffix appended.
            moneyView!!.text = item.fakerTotal.toString() + "元"
        }
    }
}
