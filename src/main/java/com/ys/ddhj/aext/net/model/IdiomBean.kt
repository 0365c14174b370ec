/*
 * Holds mutable answer flags, text and position for one entry; toString reports every field except
 * inputContent.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

class IdiomBean : BaseVm() {
    /**
     *  anwserComplete  答案是否都已经填完。
     *  isCurrentAnw    当前这个答案点击过。
     */

    private var anwserComplete = false
    private var isCurrentAnw = false
    private var desc = ""
    private var isAns = 0
    private var pos = 0
    /**
     * Unlike the other fields, this one is nullable and starts null, so readers must handle the
     * unset case.
     */
    private var inputContent: String? = null

    override fun toString(): String {
        return "IdiomBean(anwserComplete=$anwserComplete, isCurrentAnw=$isCurrentAnw, desc=$desc, isAns=$isAns, pos=$pos)"
    }

}
