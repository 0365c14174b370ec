/*
 * Carries one red-bag reward result; amount, curTotal and status are readable, but taskNum is
 * private.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class RewardBean(val amount: Long = 0L,/**增加红包金币*/
                      val curTotal: Long = 0L,/**当前已领取红包金币*/
                      val status: Boolean = false,/**false-未达到*/
                      private val taskNum: Int = 0/**0-未领取当前阶段奖励 1-已领取当前阶段奖励*/): BaseVm()
