/*
 * One income record whose creation time and total display string are public to read, with private
 * integer amounts for each source.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmIncomeItem : BaseVm() {
    var createTime: Long = 0
        private set
    var fakerTotal = ""
        private set
    private var total = 0
    private var discipleMoney = 0
    private var friendVideo = 0
    private var friendBound = 0
    private var prenticeMoney = 0
}
