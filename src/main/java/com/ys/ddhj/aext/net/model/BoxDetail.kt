/*
 * Data model whose fields default to zero or false when absent.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class BoxDetail(
    val userDownTime: Int = 0,
    val sub: Int = 0,
    val success: Boolean = false,
) : BaseVm()
