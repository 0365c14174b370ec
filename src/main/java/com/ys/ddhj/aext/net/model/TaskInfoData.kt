/*
 * Describes one daily task with its reward, progress, timing and display fields, and nests an
 * Extra holding lastTime.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *  每日任务数据
 */
data class TaskInfoData(
    var id: Int = 0,
    var title: String = "",
    var desc: String = "",
    var gold: Long = 0L,
    private var h5Icon: String = "",
    var type: Int = 0,
    var state: Int = 0,
    var target: Int = 0,
    var userNum: Int = 0,
    var extra: Extra = Extra(),
    var showMoney: Long = 0L,
    var coolDownTime: Int = 0,
    private var itemType: Int = 0,
    var downTime: String = ""
) : BaseVm() {
    /**
     * Defaults to lastTime 0, and extra starts as a fresh instance, so extra is never null.
     */
    data class Extra(
        val lastTime: Int = 0
    ): BaseVm()
}
