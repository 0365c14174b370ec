/*
 * Account model whose nickname and photo URL are public to read. Its ids, amounts and nested
 * BonusDragonVo, which holds a float schedule, stay private.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

@Suppress("unused")
class VmAccount : BaseVm() {
    var nickName: String? = null
        private set
    var photoUrl: String? = null
        private set
    private var hashRate: Long = 0
    private var userId: String? = null
    private var goldAmount: Long = 0
    private var todayAmount: Long = 0
    private var amount3: Long = 0
    private var dec: Long = 0
    private var bonusDragonVo: BonusDragonVo? = null

    class BonusDragonVo : BaseVm() {
        private var schedule = 0f
    }
}
