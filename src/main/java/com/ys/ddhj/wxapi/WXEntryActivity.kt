/*
 * Receives WeChat SDK callbacks. onResume hands the launching intent to the shared API, which
 * calls back onReq or onResp. Each callback fans out to handlers kept in a static list, then
 * closes the activity. Because the list outlives any activity, owners must remove their handlers
 * themselves.
 */
package com.ys.ddhj.wxapi

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.wechat.WxLogin

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onReq(baseReq: BaseReq) {
        // Every registered handler gets the request, then the activity closes itself. A copy is
        // walked, so a handler may be removed while the request is dispatched.
        for (eventHandler in handlers.toList()) {
            if (eventHandler != null) {
                eventHandler.onReq(baseReq)
            } else {
                // A null entry is dropped when met; remove(null) deletes only its first
                // occurrence.
                removeHandler(null)
            }
        }
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        for (eventHandler in handlers.toList()) {
            if (eventHandler != null) {
                eventHandler.onResp(baseResp)
            } else {
                removeHandler(null)
            }
        }
        finish()
    }

    public override fun onResume() {
        super.onResume()
        // This throws if the login API has not been set up yet.
        WxLogin.instance.getApi()!!.handleIntent(intent, this)
    }

    companion object {
        private val handlers: MutableList<IWXAPIEventHandler?> = ArrayList()
        fun addHandler(handler: IWXAPIEventHandler?): Boolean {
            // Duplicates are ignored, and the result is true either way.
            if (!handlers.contains(handler)) {
                handlers.add(handler)
            }
            return true
        }

        fun removeHandler(handler: IWXAPIEventHandler?): Boolean {
            // Returns false when the handler was not registered.
            return handlers.remove(handler)
        }
    }
}
