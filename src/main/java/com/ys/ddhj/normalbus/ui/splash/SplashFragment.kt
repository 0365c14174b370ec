/*
 * Startup screen that implements SplashView: initViews hands the fragment to configContext, and
 * the view methods then show the privacy prompt, check permissions, play the splash ad, or
 * navigate to login or back to the main page. Whichever way the prompt, permission check or ad
 * ends, the result is passed back into configContext (onPrivacyAgreed, startConfig, finishSplash)
 * to continue startup. The permission model stored by showPermission is reused when a
 * permission-back event arrives. The ad controller lives from showSplash until onDestroyView, and
 * MainViewModel is shared at activity scope.
 */
package com.ys.ddhj.normalbus.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.ads.callback.AdCallbackBase
import app.agreement.dialog.AgreementDialogs
import app.analytics.EventTracker
import app.base.BasePageFragment
import app.env.AdSlotIds
import app.main.viewmodel.MainViewModel
import app.splash.flow.SplashView
import app.startup2.AgreementUrls
import app.startup2.PermissionHelper
import app.ui.binding.ImageFrameBinding
import app.util.PlatformUtils
import app.util.ViewUtils
import ad.display.SplashAd
import com.ys.ddhj.MainActivity
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.network.model.VmMj
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.ui.initialize.ConfigContext
import com.android.base.bus.channel.observeEvent
import app.util2.NavControllerFinder
import app.log.Logger
import app.env.ChannelChecker

class SplashFragment : BasePageFragment<ImageFrameBinding>(), SplashView {
    /**
     * Uses the activity's ViewModelStore and factory, so this fragment gets the same MainViewModel
     * instance as the activity and any other fragment scoped to it.
     */
    private val viewModelLazy = createViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })
    /**
     * Null until showPermission runs; the EVENT_PERMISSION_BACK handler passes it on unchanged.
     */
    private var openInfo: VmMj? = null
    private var configContext = ConfigContext()

    private fun getSplashViewModel(): MainViewModel {
        return viewModelLazy.value
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageFrameBinding {
        return ImageFrameBinding.inflate(inflater, container, false)
    }

    override fun goMainGame() {
        // If no controller is found, navigation is skipped but the page mode below is still set.
        val navController = NavControllerFinder.find(this@SplashFragment, R.id.splashFragment)
        if (navController != null) {
            navController.navigateUp()
        }
        getSplashViewModel().setPageModeByFlag(true)
    }

    @SuppressLint("CheckResult")
    override fun showPermission(model: VmMj?) {
        openInfo = model
        // Whatever notification state the check reports is passed straight to startConfig.
        PermissionHelper.checkPermissions(
            this@SplashFragment.hostActivity,
            model, { notifyAllowed: Boolean ->
                configContext.startConfig(notifyAllowed)
                Unit
            })

        // 埋点：通知开启状态
        EventTracker
            .trackStatus(
                "通知开启状态",
                if (PlatformUtils.isNotificationEnabled()) "开"
                else "关"
            )
    }

    override fun showLoading() {
        AgreementDialogs.showPrivacyPolicyPopup(this.hostActivity,
            object : AgreementDialogs.AgreementListener {
                override fun onUserAgreementClick() {
                    BrowserManorActvity.start(
                        this@SplashFragment.hostActivity,
                        AgreementUrls.getAgreementUrlByChannel()
                    )

                    // 埋点：点击用户协议
                    EventTracker
                        .trackClick("首次打开提示", "用户协议")
                }

                override fun onPrivacyPolicyClick() {
                    BrowserManorActvity.start(
                        this@SplashFragment.hostActivity,
                        AgreementUrls.getPrivacyUrlByChannel()
                    )

                    // 埋点：点击隐私协议
                    EventTracker
                        .trackClick("首次打开提示", "隐私协议")
                }
            },
            {
                this@SplashFragment.hostActivity.finish()
            },
            {
                // Accepting the prompt hands control to configContext.onPrivacyAgreed to continue the
                // startup flow.
                configContext.onPrivacyAgreed()
            })
    }

    override fun goLogin(canGoback: Boolean) {
        // The block is held until the lifecycle reaches STARTED, so a call made while the fragment
        // is stopped navigates only once it is visible again.
        lifecycleScope.launchWhenStarted {
            val navController = NavControllerFinder.find(
                this@SplashFragment, R.id.splashFragment
            )
            if (navController != null) {
                val direction = SplashFragmentDirections.actionSplashFragmentToLoginFragment()
                // Sent as a navigation argument, so the login screen learns whether it may return
                // here.
                direction.setCanGoBack(canGoback)
                navController.navigate(direction)
            }
        }
    }

    override fun hideSplash() {
        // Writing true into this view model state is all hideSplash does here; observers of that
        // state react to it.
        getSplashViewModel().getJzTokenState().value = true
    }

    private var adController: SplashAd? = null
    override fun showSplash(requiredPermission: Boolean) {
        // The ad is rendered into the binding's frameLayout; binding!! throws if this runs after
        // the view is destroyed.
        adController = SplashAd.create(
            this@SplashFragment.hostActivity,
            "Splash", 0, binding!!.frameLayout, AdSlotIds.splashSlot,
            object : AdCallbackBase() {
                override fun onStart() {
                }

                override fun onFinish() {
                    // requiredPermission is the value captured from this showSplash call.
                    this@SplashFragment.configContext.finishSplash(requiredPermission)
                }
            })
        // The failure path calls the same finishSplash as onFinish, so startup carries on whether
        // the splash ad shows or fails.
        adController!!.setFailCallback { message: String ->
            this@SplashFragment.configContext.finishSplash(requiredPermission)
            Unit
        }
        // Both callbacks are registered before loading starts, so either result reaches
        // configContext.
        adController!!.loadSplashAd()
    }

    override fun onDestroyView() {
        // configContext is torn down before the base class, and the ad's activity reference is
        // cleared afterwards.
        configContext.onDestroy()
        super.onDestroyView()
        // Null when showSplash never ran for this view.
        if (adController != null) {
            adController!!.clearActivity()
        }
    }

    override fun onBackPressed() {
        // The cast throws if the host activity is not MainActivity.
        super.onBackPressed()
        (this@SplashFragment.hostActivity as MainActivity).tryFinish()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        if (ChannelChecker.isMainstreamBrand) {
            // The image layout is adjusted only when ChannelChecker reports a mainstream brand.
            ViewUtils.adjust(binding!!.imageViewOne)
        }
        // Attached before the event observer is registered, so configContext already holds this
        // view when a permission-back event calls startConfig.
        configContext.attachSplashView(this)
        observeEvent(

            arrayOf("EVENT_PERMISSION_BACK")) { string: String ->
            // 权限返回
            Logger.log("权限返回了===")
            // The event's string payload is ignored; the check re-runs with the stored openInfo,
            // which can still be null.
            PermissionHelper.checkPermissions(
                this@SplashFragment.hostActivity,
                openInfo,
                { notifyAllowed: Boolean ->
                    configContext.startConfig(
                        notifyAllowed
                    )
                    Unit
                })
            Unit
        }
    }

    override val pageName: String get() {
        return "欢迎页"
    }

    override val pageId: Int get() {
        return R.id.splashFragment
    }

    override fun onPageCreate() {
    }
}
