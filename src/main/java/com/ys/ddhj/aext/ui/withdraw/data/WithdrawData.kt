/*
 * Models withdraw page data: a red bag balance and rate, a daily limit flag and a list of WeChat
 * withdraw entries. Each entry carries fixed amounts and ids, a nested condition holding a list of
 * integers, and mutable fields for selection, view index, title, error type and its own red bag
 * values.
 */
package com.ys.ddhj.aext.ui.withdraw.data

import com.android.base.bus.base.BaseVm

data class WithdrawData(
    val redBag: Long = 0,
    val redBagRate: Int = 0,
    val todayLimit: Boolean = false,
    val weChatWithdrawList: List<WeChatWithdraw> = emptyList()
) : BaseVm() {
    /**
     * The var fields can be changed after construction, and because this is a data class, equals
     * and hashCode include them, so changing selected or viewIndex changes equality.
     */
    data class WeChatWithdraw(
        val cash: Long = 0,
        private val column: String = "",
        private val condition: Condition = Condition(),
        private val delay: Boolean = false,
        private val index: Int = 0,
        private val model: String = "",
        private val name: String = "",
        val subType: Int = 0,
        val tag: String = "",
        val id: Long = 0,
        val amount: Long = 0,
        val fee: Long = 0,
        var errorType: Int = -1,
        var type: Int = 0,
        var selected: Boolean = false,
        var viewIndex: Int = 0,
        var title: String = "",
        var redBagRate: Int = 1,
        var redBag: Long = 0,
        var todayLimit: Boolean = false
    ) : BaseVm() {
        data class Condition(
            private val beforeNeed: List<Int> = emptyList()
        ) : BaseVm()
    }
}
