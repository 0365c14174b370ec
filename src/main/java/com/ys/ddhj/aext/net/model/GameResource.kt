/*
 * Holds one page of quiz questions and a nextPage value; each Question keeps its content plus the
 * user's selection state.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class GameResource(
    private val nextPage: Int = 0,
    private val list: List<Question> = emptyList()


) : BaseVm() {

    /**
     * seleted starts at -1, outside any option index; it and alreadySelected are the only vars, so
     * the answer state changes in place while content stays fixed.
     */
    data class Question(
        private val correct: Int = 0,
        private val cover: String = "",
        private val id: Long = 0L,
        private val options: List<String> = emptyList(),
        private val title: String = "",
        private val url: String = "",
        private var seleted: Int = -1,
        /*
        * 用户是否已经做出冼择
        * */
        private var alreadySelected: Boolean = false
    ) : BaseVm()

}
