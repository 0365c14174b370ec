/*
 * Pairs a money state with an EntCircleDetail, and every level can be built with no arguments.
 */
package com.ys.ddhj.aext.ui.ent.data

import com.android.base.bus.base.BaseVm

data class EntCircleReward(
    private val money: Money = Money(),
    private val redBagCycle: EntCircleDetail = EntCircleDetail(),
    ) : BaseVm() {
    /**
     * Unlike the other counters, amount defaults to -1 rather than zero.
     */
    data class Money (
        private val amount: Long = -1L,
        private val curTotal: Long = 0L,   //当前累计奖励
        private val status: Boolean = false,
    ) : BaseVm()
}
