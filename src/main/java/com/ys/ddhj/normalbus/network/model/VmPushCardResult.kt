/*
 * Outcome of pushing a card: a success flag and an optional message, both read-only from outside.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmPushCardResult : BaseVm() {
    var success = false
        private set
    var message: String? = null
        private set
}
