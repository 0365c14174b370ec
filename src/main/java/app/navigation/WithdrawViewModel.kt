/*
 * Builds the withdraw screen's state from three user-driven triggers. Agreeing loads a list of
 * withdraw options, picking one checks it and sends a withdraw request, and a loading flag fetches
 * a big red bag. Each trigger is a MutableStateFlow that the screen sets and that the pipelines
 * built from it read.
 */
package app.navigation

import app.config.UserData
import com.ys.ddhj.aext.net.model.CashResult
import com.ys.ddhj.aext.ui.withdraw.data.GetBigRedbag
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawData.WeChatWithdraw
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class WithdrawViewModel : BaseViewModel() {
    private val repository = WithdrawRepository()

    /**
     * Nothing loads until this becomes true; flatMapLatest cancels a fetch still running if a new
     * true arrives.
     */
    val agreed = MutableStateFlow(false)
    val withdrawList: Flow<List<WeChatWithdraw>> = agreed
        .filter { it }
        .flatMapLatest { repository.withdrawList() }
        .filterNotNull()
        .map { old ->
            val list = mutableListOf<WeChatWithdraw>()
            // Three fixed rows go before the options: two titled rows around a placeholder row
            // with id -1.
            list.add(WeChatWithdraw(type = 1, viewIndex = 0, title = "提现方式"))
            list.add(WeChatWithdraw(id = -1L, type = 2, viewIndex = 1))
            list.add(WeChatWithdraw(type = 1, viewIndex = 0, title = "提现金额"))

            // The three header rows come first, so the options start at position 3
            old.weChatWithdrawList.forEachIndexed { index, bean ->
                bean.redBag = old.redBag
                bean.redBagRate = old.redBagRate
                bean.todayLimit = old.todayLimit

                bean.viewIndex = index + 3

                bean.type = 2
                list.add(bean)
            }
            list
        }
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)

    /**
     * Holds -1 until a check fails, then holds that check's error code.
     */
    val dialogCode = MutableStateFlow(-1)
    val selectedWithdraw = MutableStateFlow<WeChatWithdraw?>(null)
    val cashResult: Flow<CashResult> = selectedWithdraw
        // Reset the selection so each pick is handled once
        .onEach { selectedWithdraw.value = null }
        .filterNotNull()
        .map {
            var errorType = 0

            // Checks run in order and the first failing one wins; with a wx code, cash 1 gives
            // 100, so a redBag of 50 yields 2.
            if (!UserData.hasWxCode()) {
                errorType = 1
            } else if (it.cash * 100 > it.redBag) {
                errorType = 2
            } else if (it.todayLimit) {
                errorType = 3
            }

            if (errorType != 0) {
                // The error code is pushed into dialogCode so the screen can react to it, and
                // this happens before the request is filtered out.
                dialogCode.value = errorType
            }

            it.errorType = errorType

            it
        }
        .filter { it.errorType == 0 }
        .flatMapLatest {
            repository.mallWithdraw(
                it.subType,
                0,
                true,
                "",
                0
            )
        }

    /**
     * Set true to fetch; it is reset to false once the check answers, even with null.
     */
    val bigRedbagLoading = MutableStateFlow(false)
    val bigRedbag: Flow<GetBigRedbag> = bigRedbagLoading
        .filter { it }
        .flatMapLatest { repository.checkBigRedbag() }
        .onEach {
            bigRedbagLoading.value = false
        }
        .filterNotNull()
        .filter {
            it.exists
        }
        .flatMapLatest {
            repository.getBigRedbag()
        }
        .filterNotNull()
        .filter {
            it.redBagAdd
        }
}
