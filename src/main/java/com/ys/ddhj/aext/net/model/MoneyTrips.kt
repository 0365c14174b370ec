package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *　获得钱
 */
data class MoneyTrips(
    private var userMoney: Long = 0L,/*用户当前金币*/
    private var state: Int = 0,/** 签到任务状态：0-已签到，待领取状态，1-已领取第今日金币，待看视频状态，2-已领任务金*/
    private var withdrawAmount: Long = 0L/*提现限制*/
) : BaseVm()
