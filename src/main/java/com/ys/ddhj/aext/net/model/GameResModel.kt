/*
 * Holds one page of GameInfo entries together with the next page number. Every field defaults to
 * empty or zero.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class GameResModel(
    val list: ArrayList<GameInfo> = arrayListOf(),
    val nextPage: Int = 0
) : BaseVm() {
    data class GameInfo(
        val id: String = "",
        val url: String = "",
        val correct: Int = 0,
        val options: List<String> = emptyList(),
        val title: String = "",
        val type: Int = 0
    ) : BaseVm()
}
