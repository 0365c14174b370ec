/*
 * Shows a grid of withdrawal options, keeps track of the chosen one, and reacts to result streams
 * from a page-scoped view model and an activity-scoped one shared with the host. Once the page is
 * started, initViews registers an event listener, wires the clicks, builds the grid and starts the
 * collectors. The withdraw button hands the chosen option to the page view model. Results come
 * back through cashResult, dialogCode and bigRedbag, whose popups update the shared balance,
 * toggle the agreed flag or navigate back. Rows are addressed in the local list by their
 * viewIndex.
 */
package com.ys.ddhj.aext.ui.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.GridLayoutManager
import app.log.Logger
import com.android.base.bus.channel.receiveEvent
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.App
import com.ys.ddhj.R
import com.ys.ddhj.aext.net.model.VmBarrage
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.config.BusConfData
import app.env.ChannelChecker
import app.config.UserData
import app.startup2.NumberFormatter.formatLargeNumber
import app.startup2.NumberFormatter.formatPrice
import app.main.viewmodel.MainViewModel
import app.net.api.AppApi
import app.base.BasePageFragment
import app.ui.binding.ImageListBinding
import app.reward.popup.RewardPopup
import app.navigation.NavActions
import app.navigation.WithdrawViewModel
import app.withdraw.repository.adapter.WithdrawAdapter
import app.ads.sdk.AnalyticsHelper
import com.android.base.bus.channel.sendEvent
import app.common.StringUtils
import app.util2.ClickUtils.setClick
import app.util2.NavControllerFinder.findNavController
import app.util.hide
import app.util.show

class WithdrawFragment : BasePageFragment<ImageListBinding>() {

    /**
     * Scoped to this fragment, so a new instance comes with each new fragment.
     */
    private val withdrawViewModel by viewModels<WithdrawViewModel>()
    /**
     * Scoped to the host activity, so currentAmount and the sound and tab calls are shared with
     * other pages of the same activity.
     */
    private val walletViewModel by activityViewModels<MainViewModel>()

    /**
     * Rows handed to the adapter; showList replaces them, and each later change by viewIndex is
     * followed by a notifyItemChanged call.
     */
    private val withdrawList = ArrayList<WithdrawData.WeChatWithdraw>()
    private val withdrawAdapter = WithdrawAdapter(withdrawList)

    /**
     * Null until showList or a tap selects an option; it is read by the withdraw button and when
     * building the tip dialog's amount text.
     */
    private var selectedWithdraw: WithdrawData.WeChatWithdraw? = null

    override val pageId: Int
        get() = R.id.normal2WithdrawFragment

    override val pageName: String
        get() = "提现页"

    override fun onPageHide() {
        super.onPageHide()
        Logger.d(logTag, "pageHideAfter")
    }

    override fun onPageShow() {
        super.onPageShow()
        Logger.d(logTag, "pageShowAfter")
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .init()
        // Set true on every show; the withdrawList collector sets it back to false whenever a list
        // arrives.
        withdrawViewModel.agreed.value = true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ImageListBinding {
        return ImageListBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        findNavController(pageId)?.navigateUp()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Each setup block runs in its own coroutine, so manageFlow's long-running collectors
        // never hold up the click and grid wiring.
        lifecycleScope.launchWhenStarted {
            Logger.d("onViewMCreated")
            initTag()
            bindClicks()

            initRecycler()
        }

        lifecycleScope.launchWhenStarted {
            manageFlow()
        }

        binding.infoLeft.text = if (ChannelChecker.isTargetChannel) {
            hostActivity.getString(R.string.str_withdraw_title_alt)
        } else {
            hostActivity.getString(R.string.str_withdraw_title)
        }

        val appStartedTime = App.liftManager?.lastForegroundTime ?: 0L
        // Whole seconds since lastForegroundTime, for example 12,500 ms gives 12; with no
        // liftManager, 0 is used and the result is the full epoch time in seconds.
        val needReplyTime = (System.currentTimeMillis() - appStartedTime) / 1000L
        // Subscribed with no handlers, so the result and any error are ignored here.
        AppApi.getInstance().updateLastTime(needReplyTime).subscribe()
    }

    private fun initRecycler() {
        withdrawAdapter.setOnClick {
            Logger.d("点击事件: ${it.viewIndex}")
            selectWithdraw(it)
        }
        val layoutManager = GridLayoutManager(hostActivity, 3)
        // Items of view type 2 take one of the three columns, so three of them share a row; every
        // other type spans the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (withdrawAdapter.getItemViewType(position) == 2) {
                    return 1
                }
                return 3
            }
        }
        binding.imageListRecycler.layoutManager = layoutManager
        binding.imageListRecycler.adapter = withdrawAdapter
    }

    private fun bindClicks() {
        // The close icon is hidden, although its click handler below is still bound.
        hide(binding.closeIcon)
        // The header image is shown only when kfUrl is empty; otherwise it keeps the visibility
        // set by the layout.
        if (StringUtils.isEmpty(BusConfData.kfUrl)) {
            binding.headerImage.show()
        }
        binding.headerImage.setClick {
            val navDirections: NavDirections = NavActions.actionWithdrawFragmentToWithdrawKfFragment()
            findNavController(pageId)?.navigate(navDirections)
        }
        binding.closeIcon.setClick {
            findNavController(pageId)?.navigateUp()
        }
        binding.withdrawButton.setClick {
            Logger.d("点击提现按钮=$selectedWithdraw")
            // Only a non-null selection is forwarded, but the analytics event below is reported on
            // every click.
            if (selectedWithdraw != null) {
                withdrawViewModel.selectedWithdraw.value = selectedWithdraw
            }

            AnalyticsHelper.reportEvent(AnalyticsHelper.withdrawalEvent, AnalyticsHelper.typeTwo)
        }

        binding.historyEntry.setClick {
            val navDirections: NavDirections = NavActions.actionToHistoryFragment()
            findNavController(pageId)?.navigate(navDirections)
        }
    }

    private fun initTag() {
        // On this event it plays a sound and opens tip dialog 4 with empty text; closing that
        // dialog resets the tab and leaves the page.
        receiveEvent<String>("event_http_yb") {
            walletViewModel.playAlertSound()
            RewardPopup.showTipDialog(hostActivity, 4, "") {
                walletViewModel.resetTab()
                findNavController(pageId)?.navigateUp()
            }
        }
    }

    // Collects the view model streams while the page is started.
    private suspend fun manageFlow() {
        // A failure in one collector does not cancel the others, and this call returns only when
        // all of them finish or are cancelled.
        supervisorScope {
            launch {
                walletViewModel.currentAmount.collectLatest {
                    binding.infoRight.text = formatLargeNumber(it)
                }
            }
            launch {
                withdrawViewModel.withdrawList.collectLatest {
                    showList(it)
                    withdrawViewModel.agreed.value = false
                }
            }
            launch {
                // Null values are skipped. The view model's selection is cleared as soon as the
                // dialog opens, while the balance, flags and barrage are updated only in the
                // dialog's second callback.
                withdrawViewModel.cashResult.filterNotNull().collectLatest { result ->
                    walletViewModel.playAlertSound()
                    RewardPopup.showCashDialog(hostActivity, result.amount, {
                        walletViewModel.onRewardDialogClose()
                    }, {
                        walletViewModel.playCoinSound()
                        walletViewModel.currentAmount.value = result.curAccount
                        withdrawViewModel.agreed.value = true
                        withdrawViewModel.bigRedbagLoading.value = true
                        sendBarrage(result.amount)
                    })
                    withdrawViewModel.selectedWithdraw.value = null
                }
            }
            launch {
                // -1 is the idle value; writing it back at once returns the stream to a state the
                // filter skips, until the next code arrives.
                withdrawViewModel.dialogCode.filterNot { it == -1 }.collectLatest { code ->
                    withdrawViewModel.dialogCode.value = -1
                    var amountText = ""
                    val withdraw = selectedWithdraw
                    if (withdraw != null) {
                        // The amount is scaled by 100 before the fee is subtracted, for example
                        // amount 5 and fee 20 give 480 to format.
                        amountText = formatPrice(withdraw.amount * 100 - withdraw.fee)
                    }
                    RewardPopup.showTipDialog(hostActivity, code, amountText) {
                        // Code 1 navigates up and then switches to login page mode; every other
                        // code resets the tab before navigating up.
                        if (code == 1) {
                            findNavController(pageId)?.navigateUp()
                            walletViewModel.setLoginPageMode()
                        } else {
                            walletViewModel.resetTab()
                            findNavController(pageId)?.navigateUp()
                        }
                    }
                }
            }
            launch {
                withdrawViewModel.bigRedbag.collectLatest { redbag ->
                    if (redbag.redBagAdd) {
                        walletViewModel.playAlertSound()
                        RewardPopup.showQuestRewardDialog(hostActivity, redbag.redBagIncrease, 1, {
                            walletViewModel.onRewardDialogClose()
                        }, {
                            walletViewModel.currentAmount.value = redbag.redBagTotal
                            withdrawViewModel.agreed.value = true
                        })
                    }
                }
            }
        }
    }

    private fun showList(list: List<WithdrawData.WeChatWithdraw>) {
        // An empty list leaves the rows and the selection on screen as they were.
        if (list.isNotEmpty()) {
            Logger.d("manageShow: ${list.size}")
            withdrawList.clear()
            withdrawList.addAll(list)
            withdrawAdapter.notifyDataSetChanged()
            // Picks the fourth entry, the first option after the three header rows, as the default
            // selection; a list of headers only (no option offered) selects nothing.
            if (list.size > 3) selectWithdraw(list[3])
        }
    }

    private fun sendBarrage(amount: Long) {
        val barrage = VmBarrage.Barrage()
        barrage.avatar = UserData.photoUrl
        barrage.name = UserData.nickName
        // Integer division drops the remainder, for example 250 gives 2.
        barrage.cash = amount / 100
        sendEvent(barrage)
    }

    private fun clearSelection() {
        val current = selectedWithdraw
        if (current != null) {
            // Both the held object and the row at its viewIndex are unflagged, since after a list
            // refresh they can be different objects.
            current.selected = false
            if (withdrawList.size > current.viewIndex) {
                withdrawList[current.viewIndex].selected = false
                withdrawAdapter.notifyItemChanged(current.viewIndex)
            }
        }
    }

    private fun selectWithdraw(it: WithdrawData.WeChatWithdraw) {
        // Comparison is by identity, so only tapping the same object pushes it to the view model
        // again; the selection is then rebuilt as usual.
        if (it === selectedWithdraw && selectedWithdraw != null) {
            withdrawViewModel.selectedWithdraw.value = selectedWithdraw
        }
        clearSelection()
        // The row at viewIndex, not the passed object, is flagged, and the selection is only
        // recorded when that index falls inside the list.
        if (withdrawList.size > it.viewIndex) {
            withdrawList[it.viewIndex].selected = true
            withdrawAdapter.notifyItemChanged(it.viewIndex)
            selectedWithdraw = it
        }
    }
}
