/*
 * One apprentice entry with image, name, creation time, a money display string and a tag that can
 * be read from outside. Its money, grade and status stay private.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmApprenticeIndex : BaseVm() {
    var prenticeImg: String? = null
        private set
    var prenticeName: String? = null
        private set
    private var prenticeMoney: Long = 0
    private var currentGrade = 0
    private var status = 0
    var createTime: Long = 0
        private set
    var fakerPrenticeMoney = ""
        private set
    /**
     * Keeps this fixed default text unless it is reassigned inside the class.
     */
    var tag = "未激活"
        private set
}
