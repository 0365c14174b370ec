/*
 * Holds one withdrawal record and derives two status checks from its status code.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

data class WithdrawHistory(
    /**
     * 提现状态
     */
    val status: Int = 0,
    /**
     * 标题中文描述
     */
    val title: String = "",
    /**
     * 渠道中文描述
     */
    private val channel: String = "",
    /**
     * 提现金额
     */
    val amount: Long = 0,
    /**
     * 创建时间
     */
    val createTime: String = "",
    /**
     *更新时间
     */
    private val updateTime: String = "",
    /**
     *提现子类型
     */
    val subtype: Int = 0,

    /** 最后更新时间 时间戳*/

    private val lastTime: Long = 0

) :
    BaseVm() {

    /**
     * 提现执行中（status 为 2~7 以外的值）
     */
    val isActive: Boolean
        get() = when (status) {
            // Codes 2 through 7 count as not active; any other code, including the default 0,
            // counts as active.
            3, 4, 5, 6, 7, 2 -> false
            else -> true
        }

    /**
     * 提现成功
     * status = 3 或 4
     */
    val isFinished: Boolean
        get() = when (status) {

            // Only codes 3 and 4 count as finished, so a finished record is never active.
            3, 4 -> true
            else -> false
        }

}
