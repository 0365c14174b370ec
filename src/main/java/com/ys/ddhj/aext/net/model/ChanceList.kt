/*
 * Mutable model with var fields; expire starts at -2 and every other field at zero.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

class  ChanceList : BaseVm() {
    var id: Long = 0
    var expire = -2
    var state = 0
    var exTotal = 0
    var chanceSub = 0
    var nextSub = 0
    var subFin = 0
}
