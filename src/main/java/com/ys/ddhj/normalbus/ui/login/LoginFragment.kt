/*
 * Presents the login page, where an agreement checkbox gates a login button and a skip button.
 * Both buttons go through a LoginContext, and its presenter answers through the LoginView
 * callbacks below. onPageCreate builds that context once the lifecycle reaches CREATED, then lays
 * out the views and binds clicks once it reaches STARTED. openedInApp, taken from the navigation
 * arguments, decides the outcome: either success and back both return with navigateUp, or success
 * navigates to the main fragment and back calls MainActivity.tryFinish.
 */
package com.ys.ddhj.normalbus.ui.login

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.channel.AnalyticsTracker
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import app.util.ViewUtils
import app.sdk.report.ReportAgent
import app.env.ChannelChecker
import app.ads.policy.AdPolicyHolder
import app.ui.binding.TextCheckBoxBinding
import app.shell.core.ui.account.login.LoginFragmentArgs
import app.shell.core.ui.account.login.LoginFragmentDirections
import app.login.LoginView
import app.main.viewmodel.MainViewModel
import app.base.BasePageFragment
import app.agreement.dialog.AgreementDialogs
import app.analytics.EventTracker
import app.config.UserData
import app.startup2.AgreementUrls
import com.ys.ddhj.MainActivity
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import app.log.Logger

class LoginFragment : BasePageFragment<TextCheckBoxBinding>(),LoginView {
    private val navArgs by navArgs<LoginFragmentArgs>()
    /**
     * Copied from navArgs.isLogInPage when the CREATED coroutine runs; true makes back behave like
     * a successful login, false routes success to the main fragment.
     */
    private var openedInApp = false
    /**
     * Null until the CREATED coroutine runs; the click handlers call it through safe calls, so a
     * tap while it is null does nothing.
     */
    private var loginContext: LoginContext? = null
    private val viewModel by activityViewModels<MainViewModel>()
    private val isCompactLayout = ChannelChecker.isExcluded || ChannelChecker.isTtChannel
    private var animator: Animator? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TextCheckBoxBinding {
        return  TextCheckBoxBinding.inflate(inflater,container,false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        Logger.tag(logTag)
    }

    /**
     * super runs first; when opened inside the app, back is then handled as a success, otherwise
     * the host must be a MainActivity or the cast throws.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (openedInApp){
            onLoginSuccess()
        } else {
            (hostActivity as MainActivity).tryFinish()
        }
    }
    override fun onPageCreate() {
        super.onPageCreate()
        lifecycleScope.launchWhenCreated {
            // Read inside launchWhenCreated, so openedInApp stays false until the fragment reaches
            // CREATED.
            openedInApp = navArgs.isLogInPage
            // Passing this fragment's lifecycle makes LoginContext observe it, so its resume and
            // destroy handlers follow this page; attachView then gives the presenter this fragment
            // as its view.
            loginContext = LoginContext(lifecycle).also {
                it.attachView(this@LoginFragment)
            }
        }
        // Runs once the lifecycle reaches STARTED; setupViews sets the checkbox before bindClicks
        // installs its change listener, so the initial value does not call handleAgreementChecked,
        // and swapping the two calls would.
        lifecycleScope.launchWhenStarted {
            Logger.log("${logTag}开始注册")
            setupViews()
            bindClicks()
            ViewUtils.prepare(binding.nOptTxtView)
            updateSkipButton()
        }
    }
    private fun setupViews() {
        // In compact layout two images are hidden, the login button's bottom margin drops to 5 dp
        // and the divider gets a wrap-content image background; requestLayout applies the params
        // changed in place.
        if (isCompactLayout) {
            ViewUtils.hideAll(binding.image49,binding.image50)
            (binding.viewLook.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =  ViewUtils.dp(5)
            binding.viewLook.requestLayout()
            binding.viewDivide.setBackgroundResource(R.mipmap.com_tag_bt)
            binding.viewDivide.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.viewDivide.requestLayout()
        }
        // The initial agreement state and the button image below both come from the current ad
        // policy.
        binding.checkBox.isChecked = AdPolicyHolder.getHolder().getPolicy().isAgreementChecked()

        binding.viewLook.setImageResource(
            if (AdPolicyHolder.getHolder().getPolicy().isPrimaryStyle())
                R.mipmap.com_user_weixin_bt else
                R.mipmap.com_user_weixin_bt2
        )
    }
    private fun bindClicks() {
        with(ClickUtils) {
            // With the agreement checked, login starts at once; otherwise the reminder popup's
            // callback first ticks the box, which fires handleAgreementChecked, and then starts
            // login.
            binding.viewLook.clicks(click = {
                if (isCheckBoxChecked()) {
                    loginContext?.startLogin()
                } else {
                    AgreementDialogs.showReminderPopup(hostActivity) {
                        binding.checkBox.isChecked = true
                        loginContext?.startLogin()
                    }
                }
            })
            binding.aTxtView.clicks{
                openUserAgreementPage()
            }
            binding.bTxtView.clicks{
                openPrivacyPolicyPage()
            }
            binding.nOptTxtView.clicks({
                Logger.log("点击跳过==")
                // With the agreement checked, this skips login through the presenter.
                if (isCheckBoxChecked()) {
                    loginContext?.skipLogin()
                } else {
                    AgreementDialogs.showReminderPopup(hostActivity) {
                        binding.checkBox.isChecked = true
                        loginContext?.startLogin()
                    }
                }
            })
            // Tapping the divider toggles the box, which fires the change listener below just like
            // a direct tap.
            binding.viewDivide.setOnClickListener {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                handleAgreementChecked(isChecked)
            }
        }
    }


    private fun updateSkipButton() {
        // The skip button is visible only when ChannelChecker.isNotDevMode is true.
        if (ChannelChecker.isNotDevMode) {
            ViewUtils.show(binding.nOptTxtView)
        } else {
            ViewUtils.hide(binding.nOptTxtView)
        }
    }

    private fun handleAgreementChecked(isChecked: Boolean) {
        // Only checking acts, hiding image48 and cancelling a running animator; unchecking changes
        // nothing here.
        if (isChecked) {
            ViewUtils.hide(binding.image48)
            cancelAnimation()
        }
    }

    private fun cancelAnimation() {
        animator?.run {
            if (isRunning) {
                cancel()
                animator = null
            }
        }
    }
    //打开用户协议页面
    private fun openUserAgreementPage() {
        BrowserManorActvity.start(
            hostActivity,
            AgreementUrls.getAgreementUrlByChannel()
        )
        EventTracker.trackClick("登录", "用户协议")
    }
    //打开隐私协议页面
    private fun openPrivacyPolicyPage() {
        BrowserManorActvity.start(
            hostActivity,
            AgreementUrls.getPrivacyUrlByChannel()
        )
        EventTracker.trackClick("登录", "隐私协议")
    }
    private fun isCheckBoxChecked(): Boolean {
        return binding.checkBox.isChecked
    }


    override fun showLoading() {
        helper.show()
    }

    override fun hideLoading() {
        helper.dismiss()
    }
    override fun onLoginSuccess() {
        if (openedInApp){
            AnalyticsTracker.post("EVENT_LOGIN_SUCCESS")
            // back on the main page as after a first login (page mode 0), not again in mode 3, which leads here
            viewModel.setPageModeByFlag(true)
            val nav = NavControllerFinder.find(this,pageId)
            nav?.navigateUp()
        } else {
            Logger.log("开始跳转==")
            // The reporting user id is set from UserData before navigation starts.
            ReportAgent.setUserId(UserData.userId)
            // Navigation waits until STARTED, so a success reported while the page is stopped is
            // deferred; the destination check keeps the action, which starts at loginFragment,
            // from running once the page has been left.
            lifecycleScope.launchWhenStarted {
                if (NavControllerFinder.find(this@LoginFragment,pageId)?.currentDestination?.id==R.id.loginFragment) {
                    val action = LoginFragmentDirections.actionLoginFragmentToMainFragment()
                    NavControllerFinder.find(this@LoginFragment,pageId)?.navigate(action)
                }
            }
            // Always passes true here, since this branch runs only when openedInApp is false.
            viewModel.setPageModeByFlag(openedInApp.not())
        }

    }

    override val pageName: String get() = "登录页"
    /**
     * Also the id given to NavControllerFinder to find this page's controller and the destination
     * onLoginSuccess compares against.
     */
    override val pageId get() = R.id.loginFragment
}
