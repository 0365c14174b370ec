package app.splash.flow

import androidx.fragment.app.FragmentActivity
import com.ys.ddhj.normalbus.network.model.VmMj

/** 启动页的界面回调，由 ConfigContext 驱动 */
interface SplashView {
    // 更新与实名认证弹窗所在的页面
    val hostActivity: FragmentActivity

    // 隐私协议弹窗
    fun showLoading()

    fun showPermission(model: VmMj?)

    fun showSplash(requiredPermission: Boolean)

    fun hideSplash()

    fun goLogin(canGoback: Boolean)

    fun goMainGame()
}
