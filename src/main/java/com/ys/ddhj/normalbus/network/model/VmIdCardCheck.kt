/*
 * Three boolean flags for an id card check (show, real and lock show), all false by default and
 * set only inside the class.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmIdCardCheck : BaseVm() {
    var isShow = false
        private set
    var isReal = false
        private set
    var isLockShow = false
        private set
}
