/*
 * A master's nickname and photo URL, non-null and empty by default, set only inside the class.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmMasterInfo : BaseVm() {
    var nickName = ""
        private set
    var photoUrl = ""
        private set
}
