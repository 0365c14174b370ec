/*
 * Model with an optional Condition and an optional map from string keys to string lists; the
 * nested Condition also extends BaseVm.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class FirstComingShow(val condition: Condition? = null, val videoByChannel: Map<String, List<String>>? = null, val isStart: Boolean = false) : BaseVm() {
    data class Condition(val startTime: String = "", val endNum: List<Int> = listOf()): BaseVm()
}
