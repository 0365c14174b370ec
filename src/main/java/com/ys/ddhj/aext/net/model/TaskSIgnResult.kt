/*
 * Sign-in outcome: a success flag plus the red-bag increment that came with it.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class TaskSIgnResult(
    val addRedBag: AddRedBag = AddRedBag(),
    val success: Boolean = false
) : BaseVm() {


    /**
     * Here status is private, so outside code can read only amount and curTotal.
     */
    data class AddRedBag(
        val amount: Long = 0L,/**增加红包金币*/
        val curTotal: Long = 0L,/**当前已领取红包金币*/
        private val status: Boolean = false/**是否达到提现要求false-未达到*/
    ) : BaseVm()

}
