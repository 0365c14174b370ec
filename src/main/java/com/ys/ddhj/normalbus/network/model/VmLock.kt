/*
 * Lock state with two public mutable flags, locked and ocpc, and private fields whose types are
 * left as Any.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmLock : BaseVm() {
    private var lockKey: String? = null
    private var installedPkgList: Any? = null
    private var gdIpRsp: Any? = null
    var locked = false
    var ocpc = false
}
