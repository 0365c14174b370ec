/*
 * Wraps WeChat Open SDK login: the first WxLogin constructed creates and registers the shared
 * IWXAPI, and sendLoginRequest asks WeChat for authorization with the user-info scope.
 */
package app.wechat

import com.android.base.application.BaseApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxLogin {

    object  SingletonHolder {
        val holder = WxLogin()
    }

    companion object {
        @JvmStatic
        val instance = SingletonHolder.holder

        /**
         * Held in the companion, so it is shared by every instance and the init block creates it
         * only while it is still null.
         */
        private var api: IWXAPI? = null
    }

    fun getApi(): IWXAPI? = api

    /**
     * 申请登录权限.
     */
    fun sendLoginRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns this state with the auth response, so the receiver can match the reply to
        // this request.
        req.state = "com.ys.ddhj.wx.login"
        api!!.sendReq(req)
    }

    init {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApp.instance(), "YOUR_WECHAT_APP_ID", true)

            api?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }
}
