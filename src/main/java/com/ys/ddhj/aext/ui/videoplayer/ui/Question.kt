/*
 * Holds one question with its title, options, cover, url and correct value, plus a mutable
 * selection that starts at -1 and a selected flag.
 */
package com.ys.ddhj.aext.ui.videoplayer.ui

import com.android.base.bus.base.BaseVm

data class Question(
    private val correct: Int = 0,
    private val cover: String = "",
    private val id: Long = 0,
    private val options: List<String> = emptyList(),
    private val title: String = "",
    private val url: String = "",
    private var seleted: Int = -1,
    private var alreadySelected: Boolean = false
) : BaseVm()
