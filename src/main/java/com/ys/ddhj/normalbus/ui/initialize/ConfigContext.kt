package com.ys.ddhj.normalbus.ui.initialize

import android.provider.Settings
import app.ads.manager.AppInit
import app.ads.sdk.AdSdkManager
import app.analytics.EventTracker
import app.config.AppInfoData
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.net.api.AppApi
import app.net.api.UserRepository
import app.net.params.BaseObserver
import app.agreement.dialog.RealNameDialog
import app.splash.flow.SplashView
import app.startup2.LocationHelper
import app.startup2.PermissionHelper
import app.util.PackageUtils
import app.util.TimeHelper
import com.android.base.application.BaseApp
import com.android.base.rxnet.exception.ApiException
import com.ys.ddhj.normalbus.network.model.VmAccessKey
import com.ys.ddhj.normalbus.network.model.VmConf
import com.ys.ddhj.normalbus.network.model.VmIdCardCheck
import com.ys.ddhj.normalbus.network.model.VmLock
import com.ys.ddhj.normalbus.network.model.VmMj
import com.ys.ddhj.normalbus.network.model.VmResultBoolean
import com.ys.ddhj.normalbus.network.model.VmVersion
import io.reactivex.disposables.CompositeDisposable

/**
 * 启动流程：隐私协议 → 启动信息 → 权限 → 配置 → 游客身份 → 锁包检查 → 定位与应用列表上报、版本更新、实名认证
 * → 开屏广告 → 登录或主页。
 * 每一步的请求失败时流程照常往下走。
 */
class ConfigContext {
    private var splashView: SplashView? = null
    private val disposables = CompositeDisposable()

    fun attachSplashView(view: SplashView) {
        splashView = view
        // 首次启动先弹隐私协议，已同意过的直接继续
        if (PermissionHelper.isAgreed) {
            onPrivacyAgreed()
        } else {
            view.showLoading()
        }
    }

    // 同意隐私协议后：初始化三方SDK，取启动信息，再申请权限
    fun onPrivacyAgreed() {
        PermissionHelper.isAgreed = true
        AppInit.init(true)
        AppApi.getInstance().getOpenInfo().subscribe(object : BaseObserver<VmMj>(disposables) {
            override fun onResult(vm: VmMj) {
                // 审核是否通过：未通过时商店渠道走审核模式
                LocalSpData.checkState = vm.isAndroidPass
                PermissionHelper.currentVmMj = vm
                splashView?.showPermission(vm)
            }

            override fun onApiError(apiException: ApiException) {
                super.onApiError(apiException)
                splashView?.showPermission(null)
            }
        })
    }

    // 权限处理完后：记下设备标识，拉取配置
    fun startConfig(notifyAllowed: Boolean) {
        AppInfoData.androidId = Settings.Secure.getString(
            BaseApp.instance().contentResolver, Settings.Secure.ANDROID_ID
        ) ?: ""
        AppApi.getInstance().getConfig().subscribe(object : BaseObserver<VmConf>(disposables) {
            override fun onResult(vm: VmConf) {
                BusConfData.updateFrom(vm)
                registerVisitor(notifyAllowed)
            }

            override fun onApiError(apiException: ApiException) {
                super.onApiError(apiException)
                registerVisitor(notifyAllowed)
            }
        })
    }

    // 还没有 accessKey 时注册游客身份
    private fun registerVisitor(requiredPermission: Boolean) {
        if (UserData.accessKey.isNotEmpty()) {
            checkLock(requiredPermission)
            return
        }
        UserRepository.getInstance().registerUser().subscribe(object : BaseObserver<VmAccessKey?>(disposables) {
            override fun onResult(vm: VmAccessKey?) {
                UserData.setAccessKeyAndUserId(vm?.accessKey ?: "")
                UserData.isNewUser = vm?.isNewUser ?: false
                AdSdkManager.updateUserId()
                checkLock(requiredPermission)
            }

            override fun onApiError(apiException: ApiException) {
                super.onApiError(apiException)
                checkLock(requiredPermission)
            }
        })
    }

    // 锁包检查：装了黑名单应用的设备被锁定
    private fun checkLock(requiredPermission: Boolean) {
        val pkgNames = PackageUtils.getPackageNames().joinToString(",")
        AppApi.getInstance().checkPackages(pkgNames).subscribe(object : BaseObserver<VmLock>(disposables) {
            override fun onResult(vm: VmLock) {
                AppInfoData.locked = vm.locked
                AppInfoData.ocpc = vm.ocpc
                EventTracker.trackStartup()
                checkAccount()
                splashView?.showSplash(requiredPermission)
            }

            override fun onApiError(apiException: ApiException) {
                super.onApiError(apiException)
                checkAccount()
                splashView?.showSplash(requiredPermission)
            }
        })
    }

    // 锁包检查之后：定位与已安装应用每天上报一次，检查版本更新，查询实名认证状态（需要时弹实名认证）
    // 这些请求属于本次启动而不是欢迎页：欢迎页结束后照常完成，弹窗弹在宿主 activity 上
    private fun checkAccount() {
        val activity = splashView?.hostActivity ?: return
        val today = TimeHelper.create().dayOfYear
        if (LocalSpData.uploadAppsDayOfYear != today) {
            UserRepository.getInstance().uploadInstalledApps(PackageUtils.getPackageNames().joinToString(","))
                .subscribe(object : BaseObserver<VmResultBoolean?>(null) {
                    override fun onResult(vm: VmResultBoolean?) {
                        LocalSpData.uploadAppsDayOfYear = today
                    }
                })
        }
        LocationHelper.INSTANCE.addListener(object : LocationHelper.LocationFilter {
            override fun shouldRemove(latitude: Double, longitude: Double, failed: Boolean): Boolean {
                if (!failed && LocalSpData.lbsDayOfYear != today) {
                    UserRepository.getInstance().uploadLbs(latitude, longitude)
                        .subscribe(object : BaseObserver<VmResultBoolean?>(null) {
                            override fun onResult(vm: VmResultBoolean?) {
                                LocalSpData.lbsDayOfYear = today
                            }
                        })
                }
                return true
            }
        })
        LocationHelper.INSTANCE.start()
        UserRepository.getInstance().checkAppVersion().subscribe(object : BaseObserver<VmVersion?>(null) {
            override fun onResult(vm: VmVersion?) {
                vm?.checkUpdate(activity)
            }
        })
        UserRepository.getInstance().checkRealName().subscribe(object : BaseObserver<VmIdCardCheck?>(null) {
            override fun onResult(vm: VmIdCardCheck?) {
                if (vm?.isShow == true) RealNameDialog.create(activity).show()
            }
        })
    }

    // 开屏广告结束（展示完或失败）后：微信登录过的进主页，否则去登录页
    fun finishSplash(requiredPermission: Boolean) {
        val view = splashView ?: return
        view.hideSplash()
        if (UserData.hasWxCode()) {
            view.goMainGame()
        } else {
            view.goLogin(false)
        }
    }

    fun onDestroy() {
        disposables.clear()
        splashView = null
    }
}
