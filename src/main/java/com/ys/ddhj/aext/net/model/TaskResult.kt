/*
 * Bundles the sign-in summary with the daily task list; both default to empty values, so neither
 * is null.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *　任务列表
 */
data class TaskResult(val signDetail: SignDetail = SignDetail(),
                      val taskDailyList: List<TaskInfoData> = emptyList()): BaseVm(){
/**
 * Nested inside TaskResult, so outside code refers to it as TaskResult.SignDetail.
 */
data class SignDetail(
    val awardConf: List<Int> = emptyList(),/**签到礼包*/
    val isSignDaily:Boolean = false,/**是否签到 TRUE 已经签到*/
    val day:Int = 0/**当前签到的天数*/
): BaseVm()
}
