/*
 * Holds private access and refresh tokens with their expiry values, defaulting to empty strings
 * and zero.
 */
package com.ys.ddhj.aext.net.model.jz

import com.android.base.bus.base.BaseVm

data class JzToken(private val access_token: String = "",
                   private val expires_in: Int = 0,
                   private val refresh_token: String = "",
                   private val refresh_token_expires_in: Int = 0) : BaseVm()
