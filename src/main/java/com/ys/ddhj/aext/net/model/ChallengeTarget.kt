/*
 * Challenge model in which award is an Int while realAward is a Long.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class ChallengeTarget(val award: Int = 0, val id: Int = 0, val realAward: Long = 0L, val target: Int = 0) : BaseVm()
