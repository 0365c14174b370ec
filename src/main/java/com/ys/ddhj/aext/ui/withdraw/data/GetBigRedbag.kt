/*
 * Red bag result with an added flag, an increase and a total, defaulting to false and zero.
 */
package com.ys.ddhj.aext.ui.withdraw.data

import com.android.base.bus.base.BaseVm

data class GetBigRedbag(
    val redBagAdd: Boolean = false,
    val redBagIncrease: Long = 0,
    val redBagTotal: Long = 0
): BaseVm()
