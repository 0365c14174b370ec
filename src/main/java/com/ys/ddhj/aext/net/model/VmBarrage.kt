/*
 * Holds barrage entries, each with a cash amount, its label, an avatar and a user name.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 * 弹幕
 */
class VmBarrage : BaseVm() {

    /**
     * Starts empty and is private.
     */
    private var list = arrayListOf<Barrage>()

    /**
     * 弹幕项
     */
    class Barrage : BaseVm() {
        var cash: Long = 0//金额
        private var cashName: String = ""//金额名称：例 20元
        var avatar: String = ""//用户头像
        var name: String = ""//用户名称
    }
}
