/*
 * Holds a user's account record as a BaseVm; within this class only createTime, isRestricted,
 * photoUrl, nickName and mobile are readable from outside, the rest being private.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmUserInfo : BaseVm() {


    var createTime: Long = 0


    private var id: Int = 0

    private var isAnonymous: Boolean = false


    var isRestricted: Boolean = false

    private var os: Int = 0

    /**
     * 用户状态
     */
    private var state: Int = 0


    private var updateTime: Long = 0


    private val appVersion = ""
    private val brand = ""
    private val channel = ""
    private val deviceId = ""
    private val osVersion = ""
    private val romVersion = ""
    val photoUrl = ""

    val nickName: String = ""

    val mobile: String = ""


}
