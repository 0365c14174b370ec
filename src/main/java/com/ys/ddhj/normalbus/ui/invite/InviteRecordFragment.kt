/*
 * Shows a paged, pull-to-refresh list of invited friends fetched from UserRepository, with an
 * empty-state message when nothing is loaded. initViews connects refresh and load-more on the list
 * to loadInvites, which requests 15 records per page. Its observer appends the results to the
 * shared inviteList, advances pageIndex and re-checks the empty state. pageIndex is the shared
 * paging cursor: a refresh resets it to 1, and an empty page sets it to -1, which stops further
 * load-more requests. InviteRecordHolder shows each record's name, avatar, amount, tag and
 * timestamp, and styles the tag by its value.
 */
package com.ys.ddhj.normalbus.ui.invite

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ListScreenBinding
import app.base.BasePageFragment
import app.config.BusConfData
import app.startup2.ImageLoader
import app.net.api.UserRepository
import app.net.params.BaseObserver
import app.common.CollectionUtils
import com.android.base.rxnet.exception.ApiException
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.util.TimeHelper
import app.util.ToastUtil
import com.android.base.view.RadiusImageView
import com.android.base.view.RecyclerView
import com.ys.ddhj.normalbus.R
import com.ys.ddhj.normalbus.network.model.VmApprenticeIndex

class InviteRecordFragment : BasePageFragment<ListScreenBinding>() {
    /**
     * Next page to request: 1 after a refresh, -1 once a page came back empty. The starting 0 is
     * never requested, because initViews begins with a refresh.
     */
    protected var pageIndex: Int = 0

    private var inviteList: MutableList<VmApprenticeIndex> = ArrayList()

    override val pageName: String get() {
        return "好友记录"
    }

    override val pageId: Int get() {
        return R.id.inviteRecordFragment
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ListScreenBinding {
        return ListScreenBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val actionBar = binding.actionBar
        actionBar.setTitle("我的好友")
        actionBar.setActionClickListener { navigateBack() }
        binding.titleText.text = Html.fromHtml(BusConfData.realNameAuthentication)

        binding.recyclerView.apply {
            init()
            setOnRefreshListener { loadInvites(true) }
            setOnLoadMoreListener { loadInvites(false) }

            // A new list is made here for the adapter below; later loads only clear it and append
            // to it in place.
            inviteList = mutableListOf()
            // 设置适配器
            adapter = RecyclerView.DataAdapter(
                inviteList
            ) { parent, viewType ->
                InviteRecordHolder(
                    parent,
                    R.layout.item_invite_recored
                )
            }
        }

        // 加载数据
        loadInvites(true)
    }

    private fun navigateBack() {
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }

    private fun updateEmptyView() {
        if (CollectionUtils.isEmpty(inviteList)) {
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text = "暂无好友"
        } else {
            binding.emptyText.visibility = View.GONE
        }
    }

    /**
     * Example: a refresh sets pageIndex to 1 and requests page 1 with size 15. A non-empty reply
     * adds its rows and moves pageIndex to 2, so the next load-more asks for page 2. An empty
     * reply sets it to -1, and later load-more calls return here without a request until a
     * refresh.
     */
    private fun loadInvites(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }

        if (-1 == pageIndex) {
            return
        }

        UserRepository.getInstance()
            .getApprenticeList(pageIndex, 15, 1)
            .subscribe(object : BaseObserver<List<VmApprenticeIndex>?>(disposable) {
                override fun onStart() {
                    super.onStart()

                    // A refresh skips the helper's loading display; only load-more shows it.
                    if (isRefresh) {
                        return
                    }

                    helper.showLoading()
                }

                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)

                    // On an error pageIndex is left unchanged, so the next attempt requests the
                    // same page again; both list indicators are stopped.
                    helper!!.dismiss()
                    binding.recyclerView.setRefreshing(false)
                    binding.recyclerView.finishLoadMoreWhenNoData(false)
                }

                override fun onResult(data: List<VmApprenticeIndex>?) {
                    helper.dismiss()
                    binding.recyclerView.setRefreshing(false)
                    binding.recyclerView.finishLoadMoreWhenNoData(false)

                    if (CollectionUtils.isNotEmpty(data)) {
                        // Only a refresh clears the old rows, so load-more appends to what is
                        // already shown.
                        if (isRefresh) {
                            inviteList.clear()
                        }

                        inviteList.addAll(data!!)

                        binding.recyclerView.getAdapter()?.notifyDataSetChanged()

                        pageIndex += 1
                    } else {
                        // An empty or null page marks the end of the data; the list keeps its
                        // current rows.
                        pageIndex = -1
                    }

                    updateEmptyView()
                }
            })
    }


    private inner class InviteRecordHolder(parent: ViewGroup, layout: Int) :
        RecyclerView.ItemHolder(parent, layout) {
        var avatarView: RadiusImageView? = null
        var nameView: TextView? = null
        var timeView: TextView? = null
        var moneyView: TextView? = null
        var statusView: TextView? = null

        override fun findViews() {
            avatarView = findView<RadiusImageView>(R.id.avatar)
            nameView = findView<TextView>(R.id.name)
            timeView = findView<TextView>(R.id.time)
            moneyView = findView<TextView>(R.id.money)
            statusView = findView<TextView>(R.id.status)
        }

        override fun bindData(index: Int) {
            val item: VmApprenticeIndex = model(index)

            nameView!!.text = item.prenticeName
            ImageLoader.display(hostActivity, item.prenticeImg, avatarView, false, R.drawable.ic_header, R.drawable.ic_header)
            moneyView?.text = item.fakerPrenticeMoney.toString() + "元"
            statusView?.text = item.tag

            // Both branches set the color and the paint flags, so styling from an earlier bind of
            // this holder does not carry over. Assigning flags replaces the paint's whole flag set
            // rather than adding one bit.
            if ("未激活" == item.tag) {
                statusView?.setTextColor(Color.parseColor("#00AD3E"))

                val tp = statusView?.paint
                tp?.flags = Paint.UNDERLINE_TEXT_FLAG
            } else {
                statusView?.setTextColor(Color.parseColor("#2F2F2E"))

                val tp = statusView?.paint
                tp?.flags = 0
            }
            with(ClickUtils) {
                statusView!!.singleClick {
                    // The toast shows the configured realNameAuthentication text for the same tag
                    // value that gets the green underline, and a fixed line for any other tag.
                    val tip = if ("未激活" == item.tag)
                        BusConfData.realNameAuthentication
                    else
                        "好友看视频，你躺着收钱~"
                    ToastUtil.showToast(tip)
                }
            }
            // The pattern puts a line break between the date and the time, so the view shows them
            // on two lines.
            timeView?.text = TimeHelper.formatDate(item.createTime, "yyyy-MM-dd\nHH:mm:ss")
        }
    }
}
