/*
 * Wraps a list of integers, empty by default, as an immutable value.
 */
package com.ys.ddhj.aext.ui.djdetail.data

import com.android.base.bus.base.BaseVm

data class UnlockData(
    val list: List<Int> = emptyList(),
) : BaseVm()
