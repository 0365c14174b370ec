/*
 * Hosts the invite screen as a standalone activity with its own layout and no extra setup; start
 * and launch both open it through a plain explicit intent.
 */
package com.ys.ddhj.normalbus.ui.invite

import android.content.Context
import android.content.Intent
import app.bus.client.R
import com.ys.ddhj.normalbus.base.BaseActivity

class InviteActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_simple_invite
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }

        fun launch(context: Context) {
            context.startActivity(Intent(context, InviteActivity::class.java))
        }
    }
}
