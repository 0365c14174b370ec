/*
 * Withdraw check result with an exists flag and a private money amount, defaulting to false and
 * zero.
 */
package com.ys.ddhj.aext.ui.withdraw.data

import com.android.base.bus.base.BaseVm

data class WithdrawCheck(
    val exists: Boolean = false,
    private val money: Long = 0,
) : BaseVm()
