package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *　更新游戏的token
 */
data class TokenBean(
    private val downTime: Long = 0L,/*Token的有效时间，时间戳*/
    private val token: String = ""/*加密串，生成游戏链接*/
): BaseVm()
