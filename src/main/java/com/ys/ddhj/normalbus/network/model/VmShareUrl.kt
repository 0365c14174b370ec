/*
 * Holds two nullable share URL strings, both private and without accessors.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmShareUrl : BaseVm() {
    private var shareUrl: String? = null
    private var shareUrl2: String? = null
}
