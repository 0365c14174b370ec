/*
 * Holds one cycle's timing and reward settings as private values; any field left out defaults to
 * zero or false.
 */
package com.ys.ddhj.aext.ui.ent.data

import com.android.base.bus.base.BaseVm

data class EntCircleDetail(
    private val cycle: Int = 0,  //间隔时间
    private val delayTime: Int = 0,
    private val forceVideo: Int = 0,
    private val timesCloseLocked: Long = 0,
    private val money: Long = 0,
    private val normalRate: Int = 0,
    private val tomorrow: Boolean = false,
    private val videoRate: Int = 0,
) : BaseVm() {
}
