/*
 * Drives the invite page: it shows the user's invite code, binds the share, copy, rules, income,
 * record and withdraw buttons, and renders income fetched from AppApi. Income is requested in
 * initViews, on every handleShown and on every onResume; each result hides the loader, redraws the
 * stats and the master section, then may open a reward popup. A separate loop cycles friend
 * carousel entries: loadCarousels fills a queue, showCarousel slides one in and posts
 * advanceCarousel three seconds later, which shakes the text, then shows the next entry or
 * refetches once the queue is empty. onDestroyView clears the queue and cancels the animator and
 * pending posts so the loop stops with the view.
 */
package com.ys.ddhj.normalbus.ui.invite

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.bus.client.R
import app.ui.binding.InviteBinding
import app.base.BasePageFragment
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.agreement.dialog.AgreementDialogs
import app.net.api.AppApi
import app.net.api.FriendApi
import app.net.params.BaseObserver
import app.share.poster.SharePoster
import app.bus.client.module.page.invite.InviteDirections
import app.startup2.AgreementUrls
import app.startup2.ImageLoader
import app.ads.manager.AnimationUtils2
import app.analytics.EventTracker
import app.common.CollectionUtils
import app.util2.ClickUtils.setOnSingle
import app.util2.NavControllerFinder
import com.android.base.rxnet.exception.ApiException
import app.util.ClipboardUtils
import app.util.SpanBuilder
import app.util.ToastUtil
import app.util.ViewUtils
import com.ys.ddhj.normalbus.network.model.VmCarousel
import com.ys.ddhj.normalbus.network.model.VmIncome
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import app.log.Logger

class InviteFragment : BasePageFragment<InviteBinding>() {

    /**
     * Queue of carousel entries waiting to be shown, consumed from the front; whether it is empty
     * decides if advanceCarousel refetches.
     */
    private val carousels = arrayListOf<VmCarousel>()
    /**
     * Latest shake animator, kept so onDestroyView can cancel it.
     */
    private var carouselAnimator: Animator? = null
    /**
     * Bound to the thread that constructs the fragment; it only schedules the delay between
     * carousel entries.
     */
    private val handler = Handler()

    override val pageName: String get() = "邀请页面"
    /**
     * Used both to look up the NavController and as the destination id the controller must
     * currently be on before the click handlers navigate.
     */
    override val pageId: Int get() = R.id.inviteFragment2

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): InviteBinding = InviteBinding.inflate(inflater, container, false)

    override fun handleShown() {
        super.handleShown()
        loadIncome()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }


    override fun onResume() {
        super.onResume()
        loadIncome()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The queue is cleared before the cancel because Android's cancel also delivers
        // onAnimationEnd, and with an empty queue that listener shows nothing.
        carousels.clear()
        carouselAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The loader stays up until the first income response or error; onResume and handleShown
        // request income as well, so several requests can overlap.
        helper.showLoading()

        initInviteCodeViews()
        loadCarousels()
        bindClickListeners()
        loadIncome()
        Logger.log("${UserData.hasWxCode()}")
    }

    private fun navigateBack() {
        // Inside InviteActivity the whole activity closes; otherwise one destination is popped,
        // and nothing happens if no controller is found.
        if (hostActivity is InviteActivity) {
            hostActivity.finish()
            return
        }
        NavControllerFinder.findNavController(this, pageId)?.navigateUp()
    }

    private fun shareToWechat() {
        SharePoster.createInstance().setup(hostActivity, "wechat")
        EventTracker.trackClick("邀请", "邀请好友")
    }

    /**
     * Shared by the withdraw button and the reward popup callback, so both record the same click
     * event.
     */
    private fun openWithdrawPage() {
        val url = AgreementUrls.buildUrl("")
        BrowserManorActvity.open(hostActivity,url,false)
        EventTracker.trackClick("邀请", "立即提现")
    }

    private fun bindClickListeners() {
        binding.inviteFriendText.setOnSingle {
            shareToWechat()
        }
        // The code label and the copy button both copy the raw user id, the same value
        // initInviteCodeViews shows as the invite code.
        binding.inviteCodeText.setOnSingle {
            ClipboardUtils.copyText(UserData.userId)
            ToastUtil.show("已复制邀请码")
        }
        binding.copyCodeText.setOnSingle {
            ClipboardUtils.copyText(UserData.userId)
            ToastUtil.show("已复制邀请码")
        }
        binding.inviteRulesText.setOnSingle {
            AgreementDialogs.showInviteRules(hostActivity)
        }
        // The 1000 ms single-click interval plus the current-destination check keep a quick second
        // tap from issuing the action again once the controller has already moved to the new
        // destination.
        binding.incomeEntryLayout.setOnSingle(interval = 1000) {
            // launchWhenStarted defers the navigation until the fragment is at least STARTED, so a
            // tap handled while stopped navigates only after it starts again.
            lifecycleScope.launchWhenStarted {
                if (NavControllerFinder.findNavController(this@InviteFragment, pageId)?.currentDestination?.id == R.id.inviteFragment2) {
                    val directions = InviteDirections.actionInviteFragment2ToMyIncomeFragment()
                    NavControllerFinder.findNavController(this@InviteFragment, pageId)?.navigate(directions)
                }
            }
        }
        binding.recordEntryLayout.setOnSingle(interval = 1000) {
            lifecycleScope.launchWhenStarted {
                if (NavControllerFinder.findNavController(this@InviteFragment, pageId)?.currentDestination?.id == R.id.inviteFragment2) {
                    val directions = InviteDirections.actionInviteFragment2ToInviteRecordFragment()
                    NavControllerFinder.findNavController(this@InviteFragment, pageId)?.navigate(directions)
                }
            }
        }
        binding.backText.setOnSingle {
            navigateBack()
        }
        binding.withdrawText.setOnSingle {
            openWithdrawPage()
        }
    }

    private fun initInviteCodeViews() {
        ViewUtils.setBold(binding.backText)
        binding.inviteCodeText.text = "我的邀请码：${UserData.userId}"
        binding.inviteRulesText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun renderIncome(income: VmIncome?) {
        income ?: return

        binding.friendGoldText.text = "${income.friendGold}元"
        binding.friendCountText.text = "${income.countFriend}"

        // Both lists are passed as fresh mutable copies, or null when absent; the view's callback
        // runs the same WeChat share as the invite button.
        binding.friendsView.populate(income.friendList?.toMutableList(), income.fixedAmount?.toMutableList()) {
            shareToWechat()
        }

        binding.dayIncomeText.text = "${income.countDay?.fakerPrenticeCount}元"

        if (income.master != null) {
            ViewUtils.showViews(binding.masterLayout, binding.masterAvatar, binding.masterInfoText, binding.masterNameText)
            ViewUtils.hide(binding.fillCodeText)
            binding.masterNameText.text = income.master!!.nickName
            ImageLoader.displayFragment(this, income.master!!.photoUrl, binding.masterAvatar, false)

            val countText = income.masterCount!!.fakerPrenticeCount
            val goldText = income.myContribute

            // The template is filled with "1", the count and the contribution; the count is then
            // found from the front and the contribution from the back, e.g. count "5" and gold
            // "2.00" are each coloured from their start index to start plus length.
            val text = String.format(getString(R.string.str_invite_master_info), "1", countText, goldText)

            binding.masterInfoText.text = SpanBuilder.of(text)
                .setColor(Color.parseColor("#FF0000"), text.indexOf(countText!!), text.indexOf(countText) + countText.length)
                .setColor(Color.parseColor("#FF0000"), text.lastIndexOf(goldText!!), text.lastIndexOf(goldText) + goldText.length)
                .build()
        } else {

            // With no master, the fill-in link is offered only when BusConfData.isShow is true;
            // otherwise the whole master block is hidden.
            if (BusConfData.isShow) {
                binding.fillCodeText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                ViewUtils.showViews(binding.masterLayout, binding.fillCodeText)
                ViewUtils.hideViews(binding.masterAvatar, binding.masterInfoText, binding.masterNameText)
                // The listener is set again on every render; after the inviter dialog finishes,
                // income reloads so the master details replace the link.
                binding.fillCodeText.setOnSingle {
                    EventTracker.trackClick("邀请", "填写邀请码")
                    AgreementDialogs.showInviterInfo(hostActivity) {
                        loadIncome()
                    }
                }
            } else {
                ViewUtils.hide(binding.masterLayout)
            }
        }
        // Runs after every non-null income render, so the popup can appear again on each refresh
        // while the stored amount stays positive.
        showPendingDialog()
    }

    private fun showCarousel(carousel: VmCarousel?) {
        carousel ?: return

        binding.carouselText.text =
            "“${carousel.getShortNickName()}”邀请了${carousel.friendNum}个好友，获得奖励${carousel.money}元"

        AnimationUtils2.slideUp(binding.carouselText)
        // Each shown entry posts exactly one advanceCarousel call 3000 ms later; these posts are
        // what onDestroyView removes.
        handler.postDelayed({ advanceCarousel() }, 3000)
    }

    // Shows the next queued carousel entry, or reloads the list once it is used up
    private fun advanceCarousel() {
        if (CollectionUtils.isNotEmpty(carousels)) {
            // The next entry is taken only when the shake ends, and the queue is checked again
            // there because onDestroyView may have cleared it in the meantime.
            carouselAnimator = AnimationUtils2.startShake(binding.carouselText)
            carouselAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (CollectionUtils.isNotEmpty(carousels)) {
                        val carousel = carousels.removeAt(0)
                        showCarousel(carousel)
                    }
                }
            })
        } else {
            // An empty queue triggers a refetch that restarts the cycle; if that fetch fails or
            // returns nothing, the loop ends.
            loadCarousels()
        }
    }

    private fun loadIncome() {
        AppApi.getInstance().getIncome()
            .subscribe(object : BaseObserver<VmIncome?>(disposable) {
                // Success hides the loader even for a null body, which renderIncome then ignores.
                override fun onResult(data: VmIncome?) {
                    helper.hideLoading()
                    renderIncome(data)
                }

                override fun onApiError(apiException: ApiException) {
                    // BaseObserver's default error handling runs first, then the loader is hidden
                    // so the page does not stay blocked.
                    super.onApiError(apiException)
                    helper.hideLoading()
                }
            })
    }

    private fun loadCarousels() {
        FriendApi.getInstance().getCarousel()
            .subscribe(object : BaseObserver<List<VmCarousel>>(disposable) {
                override fun onResult(data: List<VmCarousel>) {
                    // Results are appended and the front entry is shown right away;
                    // advanceCarousel consumes the rest.
                    carousels.addAll(data)
                    if (CollectionUtils.isNotEmpty(carousels)) {
                        val carousel = carousels.removeAt(0)
                        showCarousel(carousel)
                    }
                }

                // Errors are ignored, which leaves the carousel stopped.
                override fun onApiError(e: ApiException) {
                }
            })
    }

    private fun showPendingDialog() {
        val inviteAmount = LocalSpData.inviteAmount


        // Only a positive stored amount opens the reward popup, whose action leads to the same
        // withdraw page as the withdraw button.
        if (inviteAmount > 0) {
            AgreementDialogs.showInviteRewardPopup(hostActivity, inviteAmount) {
                openWithdrawPage()
            }
        }
    }

}
