/*
 * Model pairing an amount with the current account, both Long, defaulting to zero.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class CashResult(val amount: Long = 0L, val curAccount: Long = 0L) : BaseVm()
