/*
 * Models a user's reward as coin and red-bag parts, each with zero counts and a false claimable
 * flag by default.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 * Only redBagNum is public; money stays private to this class.
 */
data class UserReward(private val money: Money = Money(),
                      val redBagNum:RedBagNum = RedBagNum())
    : BaseVm() {

    /**
     * 金币
     */
    data class Money(private val amount: Long = 0,//金币数
                private val curTotal: Long = 0,//已领总金币数
                private val status: Boolean = false//是否可领取
    ) : BaseVm()

    /**
     * 红包
     */
    data class RedBagNum(val amount: Long = 0,//红包数
                    val curTotal: Long = 0,//已领总数
                    private val status: Boolean = false//是否可领取
    ) : BaseVm()
}
