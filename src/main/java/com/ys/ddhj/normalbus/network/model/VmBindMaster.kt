/*
 * Result of binding a master: an integer amount and a success flag, both read-only from outside.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmBindMaster : BaseVm() {
    var amount = 0
        private set
    var success = false
        private set
}
