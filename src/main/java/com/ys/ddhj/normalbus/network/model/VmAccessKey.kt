/*
 * Holds an access key and two flags, registered and new user, all readable from outside but set
 * only inside the class.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmAccessKey : BaseVm() {
    var accessKey: String? = null
        private set

    var isRegistered = false
        private set

    var isNewUser = false
        private set
}
