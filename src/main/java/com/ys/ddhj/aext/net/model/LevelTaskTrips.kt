package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *  答题结束后，用户信息
 */
data class LevelTaskTrips(private val diff: Int = 0, // 游戏难度
                          private val state: Int = 0, // 状态：0-未完成，1-完成
                          private val levelGold: Long = 0L, // 游戏结束获得金币数
                          private val needAns: Int = 0, // 需要答对多少题
                          private val taskAward: Int = 0 // 当前奖励金币数
                          ): BaseVm()
