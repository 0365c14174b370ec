/*
 * Wraps a single boolean result, false by default, which callers change through setResult.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmResultBoolean : BaseVm() {
    private var result = false

    fun setResult(result: Boolean) {
        this.result = result
    }
}
