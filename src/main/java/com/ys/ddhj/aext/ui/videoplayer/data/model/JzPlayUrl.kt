/*
 * Holds a play URL and an integer expiry, defaulting to empty and zero.
 */
package com.ys.ddhj.aext.ui.videoplayer.data.model

import com.android.base.bus.base.BaseVm

data class JzPlayUrl(
    private val play_url: String = "",
    private val play_url_expires_in: Int = 0
) : BaseVm()
