/*
 * Feeds each WeChat auth code straight into fetchAccessKey. startLogin is guarded by loginActive
 * and starts WeChat login when the ad policy enables it. Otherwise it proceeds at once as a guest,
 * as skipLogin does, and each path records its own click event.
 */
package app.login

import app.ads.policy.AdPolicyHolder
import app.analytics.EventTracker

class WeChatLoginPresenter : LoginPresenter() {
    override fun onAttached() {}
    override fun handleCode(code: String?) = fetchAccessKey(code)
    override fun startLogin() {
        if (loginActive) return
        loginActive = true
        if (AdPolicyHolder.holder.getPolicy().isWeChatLoginEnabled()) {
            startWeChatLogin()
            EventTracker.trackClick("登录", "微信登录")
        } else {
            iLoginView.onLoginSuccess()
            EventTracker.trackClick("登录", "游客登录")
        }
    }

    override fun skipLogin() {
        iLoginView.onLoginSuccess()
        EventTracker.trackClick("登录", "跳过")
    }

    override fun unregister() {
        super.unregister()
    }
}
