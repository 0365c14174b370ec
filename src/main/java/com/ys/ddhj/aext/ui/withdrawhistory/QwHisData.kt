package com.ys.ddhj.aext.ui.withdrawhistory

import com.android.base.bus.base.BaseVm
import com.ys.ddhj.normalbus.network.model.WithdrawHistory

/** 提现记录：总条数和记录列表 */
data class QwHisData(
    val count: Long = 0L,
    val list: List<WithdrawHistory> = emptyList()
) : BaseVm()
