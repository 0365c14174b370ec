package ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.manager.QqGroupHelper
import app.agreement.dialog.AgreementDialogs
import app.base.BasePageFragment
import app.config.BusConfData
import app.config.UserData
import app.glide.ImageLoader
import app.main.viewmodel.MainViewModel
import app.nav.action.OpenBrowserAction
import app.navigation.NavActions
import app.net.api.UserRepository
import app.net.params.BaseObserver
import app.startup2.AgreementUrls
import app.ui.binding.SettingsBinding
import app.user.UserManager
import app.util2.ClickUtils
import app.util2.NavControllerFinder
import com.android.base.rxnet.exception.ApiException
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.network.model.VmUserInfo
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.ui.invite.InviteActivity
import com.ys.ddhj.normalbus.ui.zhuxiao.ZhuxiaoActivity
import kotlinx.coroutines.flow.collectLatest

/** 我的页：头像、昵称、ID、金币，提现、邀请、客服、QQ群、协议、注销、退出登录入口 */
class MinePageFragment : BasePageFragment<SettingsBinding>() {
    companion object {
        fun newInstance() = MinePageFragment()
    }

    private val viewModel: MainViewModel by activityViewModels()

    override val pageId: Int get() = R.id.home_fragment
    override val pageName: String get() = "我的页面"
    override val pageSubtitle: String get() = "我的"
    override val tabIconRes: Int get() = R.drawable.ic_tab_mine

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SettingsBinding = SettingsBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // a tab page: back goes to the main page, which exits
        backCallback.isEnabled = false
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadUserInfo() }
        binding.qqGroupRow.isVisible = BusConfData.qqShow
        with(ClickUtils) {
            binding.withdrawRow.click {
                NavControllerFinder.find(this@MinePageFragment, pageId)
                    ?.navigate(NavActions.actionMainFragmentToWithdrawFragment())
            }
            binding.inviteRow.click { InviteActivity.start(hostActivity) }
            binding.serviceRow.click { OpenBrowserAction().open(hostActivity) }
            binding.qqGroupRow.click { QqGroupHelper.joinQqGroup(hostActivity, BusConfData.qqAndroidKey) }
            binding.agreementRow.click { BrowserManorActvity.start(hostActivity, AgreementUrls.getAgreementUrlByChannel()) }
            binding.privacyRow.click { BrowserManorActvity.start(hostActivity, AgreementUrls.getPrivacyUrlByChannel()) }
            binding.cancelAccountRow.click { ZhuxiaoActivity.start(hostActivity) }
            binding.linearBottom.click { AgreementDialogs.showExitPopup(hostActivity) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.totalMoneyFlow.collectLatest { binding.textOne.text = "$it" }
        }
        showUser()
    }

    // 每次显示时从 bp/user/info 刷新用户信息
    override fun onPageShow() {
        super.onPageShow()
        loadUserInfo()
    }

    private fun loadUserInfo() {
        UserRepository.getInstance().userInfo
            .subscribe(object : BaseObserver<VmUserInfo?>(disposable) {
                override fun onResult(vm: VmUserInfo?) {
                    UserManager.updateUser(vm)
                    showUser()
                    binding.refreshLayout.finishRefresh()
                }

                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    private fun showUser() {
        ImageLoader.with(this).load(UserData.photoUrl).into(binding.avatarImage)
        binding.titleText.text = UserData.getNickNameOrUserId()
        binding.label.text = UserData.userId
    }
}
