/*
 * Immutable report result: red-bag total and increase, plus success and show flags.
 */
package com.ys.ddhj.aext.ui.djdetail.data

import com.android.base.bus.base.BaseVm

data class ReportCircleRb(
    val redBagTotal: Long = 0,
    val success: Boolean = false,
    val redBagIncrease: Long = 0,
    val isShow:Boolean=false,
) : BaseVm()
