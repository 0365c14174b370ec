/*
 * Data class of permission settings whose equals, hashCode, copy and toString cover all five
 * constructor properties, including goOcpcConfig, the only mutable one.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

data class VmMj(
        val isAndroidPass: Boolean = false,
        val delayApplyPermission: Boolean = false,
        val permNew: PermNew = PermNew(),
        val applyPermission: ApplyPermission = ApplyPermission(),
        var goOcpcConfig: Boolean = false
) : BaseVm() {
    /**
     * True only when phone, location and storage in applyPermission are all false. deOcpc and
     * permNew are not consulted, so the all-true defaults give false.
     */
    fun hasNoPermission(): Boolean {
        return !(applyPermission.phone || applyPermission.location || applyPermission.storage)
    }

    data class PermNew(
            val location: Boolean = true,
            val phone: Boolean = true,
            val storage: Boolean = true
    ) : BaseVm()

    data class ApplyPermission(
            val deOcpc: Boolean = false,
            val phone: Boolean = true,
            val location: Boolean = true,
            val storage: Boolean = true
    ) : BaseVm()
}
