package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 *　解锁结果
 */
data class UnlockResult(
    val success: Boolean = false
) : BaseVm()
