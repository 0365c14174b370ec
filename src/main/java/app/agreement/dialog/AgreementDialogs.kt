/*
 * Builds and shows the app's popup dialogs: agreement consent, inviter binding, invite reward,
 * invite rules, logout, account cancellation, network error, login expiry and upgrade prompts.
 * Each popup function creates a PopupDialogFragment from a layout, sets its PopConfig and pop
 * type, and registers a show callback that binds the inflated view and wires its buttons before
 * showIn displays it. Binding an inviter is a chain of calls: showInviterInfo reads the code,
 * fetchMasterInfo looks up the profile, showBindMasterPopup shows it, and subscribeBindMaster
 * sends the bind request. On success that request closes both the code dialog and the bind dialog
 * and runs the caller's callback. The only shared state is LocalSpData.inviteAmount, which a
 * successful bind writes and showInviteRewardPopup resets.
 */
package app.agreement.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.ads.manager.ActivityStack
import app.ads.manager.RegexUtils
import app.ads.policy.AdPolicyHolder
import app.ads.sdk.AnalyticsHelper
import app.analytics.EventTracker
import app.util2.ClickUtils
import app.ads.sdk.Callback
import app.common.StringUtils
import app.config.BusConfData
import app.config.LocalSpData
import app.config.UserData
import app.env.ChannelChecker
import com.android.base.rxnet.exception.ApiException
import app.net.api.FriendApi
import app.net.params.BaseObserver
import app.startup2.AgreementUrls
import app.startup2.NumberFormatter
import app.ui.binding.DualTextBinding
import app.ui.binding.DualTextBinding2
import app.ui.binding.InputLabelBinding
import app.ui.binding.LabelValueBinding
import app.ui.binding.RadiusAvatarBinding
import app.ui.binding.ScrollTextBinding
import app.ui.binding.ScrollTextBinding2
import app.ui.binding.StatsBinding
import app.ui.binding.ThreeTextBinding
import app.ui.binding.TripleTextBinding
import app.ui.binding.TwoTextBinding
import app.ui.binding.TwoTextBinding2
import app.ui.binding.TwoTextButtonsBinding
import app.ui.popup.dialog.PopupDialogFragment
import app.util.MemoryCache
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.network.model.VmBindMaster
import com.ys.ddhj.normalbus.network.model.VmMasterInfo
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * Has no fields, so nothing carries over between calls. Each popup function creates a new
 * PopupDialogFragment every time it is called.
 */
object AgreementDialogs {
    /**
     * 用户协议和隐私政策点击回调接口
     */
    interface AgreementListener {
        /**
         * Called from the clickable span that buildClickableAgreement puts over the privacy policy
         * title.
         */
        fun onPrivacyPolicyClick()
        /**
         * Called from the clickable span that buildClickableAgreement puts over the user agreement
         * title.
         */
        fun onUserAgreementClick()
    }

    /**
     * 绑定师父邀请码
     * @param callback 如果绑定成功，成功回调
     */
    fun bindMasterCode(
        masterCodeDialog: PopupDialogFragment,
        bindMasterDialog: PopupDialogFragment,
        masterCode: String,
        callback: Callback?,
        disposable: CompositeDisposable
    ) {
        // Passes both dialogs through so that a successful bind can close the code entry dialog
        // and the bind dialog together.
        subscribeBindMaster(masterCodeDialog, bindMasterDialog, masterCode, callback, disposable)
    }

    /**
     * 构建可点击的用户协议和隐私政策文本
     * 高亮显示用户协议和隐私政策，绑定点击事件
     */
    fun buildAgreementText(
        dialog: PopupDialogFragment,
        activity: Activity,
        text: String,
        listener: AgreementListener
    ): SpannableString {
        // Delegates unchanged. The returned text only reacts to taps if the target TextView uses
        // LinkMovementMethod, which both callers in this object set.
        return buildClickableAgreement(dialog, activity, text, listener)
    }

    /**
     * 获取师父信息并显示绑定师父弹窗
     * @param activity 当前Activity上下文
     * @param masterCode 师父邀请码
     * @param masterCodeDialog 邀请码输入弹窗
     * @param onBindSuccess 师父绑定成功后需要执行的回调
     * @param disposable 管理网络请求
     */
    fun fetchMasterInfoAndShow(
        activity: Activity, masterCode: String,
        masterCodeDialog: PopupDialogFragment, onBindSuccess: Callback?,
        disposable: CompositeDisposable
    ) {
        // Delegates unchanged. The bind popup only appears after the network lookup returns a
        // usable profile.
        fetchMasterInfo(
            activity, masterCode,
            masterCodeDialog, onBindSuccess, disposable
        )
    }

    /**
     * 显示绑定师父弹窗
     * 显示绑定师父弹窗，展示师父信息并处理绑定逻辑
     * @param activity 当前Activity上下文
     * @param masterInfo 师父信息对象
     * @param masterCode 师父邀请码
     * @param masterCodeDialog 邀请码输入弹窗
     * @param onBindSuccess 绑定成功后的回调
     * @return 返回创建的绑定弹窗实例
     */
    fun openBindMaster(
        activity: Activity, masterInfo: VmMasterInfo,
        masterCode: String, masterCodeDialog: PopupDialogFragment, onBindSuccess: Callback?
    ): PopupDialogFragment {
        // Delegates unchanged and returns the bind dialog created by showBindMasterPopup.
        return showBindMasterPopup(
            activity, masterInfo, masterCode,
            masterCodeDialog, onBindSuccess
        )
    }

    /**
     * 关闭当前弹窗并执行回调
     * @param onClickCall 执行的回调
     * @param dialog 当前要关闭的弹窗
     */
    fun dismissAndRun(onClickCall: Callback, dialog: PopupDialogFragment) {
        // The dialog is dismissed before the callback runs, so the callback always starts with the
        // dialog closed. showPrivacyDetailPopup uses this as its close action.
        PopupDialogFragment.dismiss(dialog)
        onClickCall.run()
    }

    /**
     * 邀请奖励
     * @param activity 当前Activity上下文
     * @param inviteAmount 邀请奖励金额
     * @param call 点击按钮后的回调
     */
    fun showInviteRewardPopup(
        activity: Activity,
        inviteAmount: Int,
        call: Callback
    ) {
        val popConfig = PopConfig.Builder()
            .setTitle("拜师奖励")
            .build()
        // The show callback runs against the inflated view. The claim button closes the popup
        // first and then runs the caller's callback.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.bind_master)
            .setPopConfig(popConfig)
            .setPopType(2)
            .withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
                val binding = LabelValueBinding.bind(view)
                ClickUtils.onClick(binding.claimButton) {
                    PopupDialogFragment.dismiss(dialog)
                    call.run()
                }
                // The amount is formatted as a Long price with a leading plus sign.
                binding.rewardAmountText.text =
                    "+" + NumberFormatter.formatPrice(inviteAmount.toLong())
            }
        popupDialogFragment.showIn(activity)
        // The stored invite amount is cleared as soon as the popup is requested, not when the user
        // claims. The amount shown comes from the inviteAmount parameter, so clearing it here does
        // not change the display.
        LocalSpData.resetInviteAmount()
    }

    /**
     * 订阅绑定师父的事件
     * @param masterCodeDialog 邀请码输入弹窗
     * @param bindMasterDialog 绑定师父弹窗
     * @param masterCode 需要绑定的师父邀请码
     * @param call 绑定成功后的回调
     * @param disposable 作用订阅的生命周期
     */
    fun subscribeBindMaster(
        masterCodeDialog: PopupDialogFragment,
        bindMasterDialog: PopupDialogFragment,
        masterCode: String, call: Callback?,
        disposable: CompositeDisposable
    ) {
        // Sends the bind request. The observer is built with the caller's CompositeDisposable, so
        // the subscription belongs to the caller's lifetime.
        FriendApi.getInstance().bindMaster(masterCode)
            .subscribe(object : BaseObserver<VmBindMaster>(disposable) {
                override fun onResult(vmBindMaster: VmBindMaster) {
                    // On success the amount is saved to LocalSpData first. Then both dialogs
                    // close, a toast appears, the optional callback runs, and an accept-invite
                    // event is reported.
                    if (vmBindMaster.success) {
                        LocalSpData.inviteAmount = vmBindMaster.amount
                        // Both dialogs are closed with the instance dismiss method, not the static
                        // PopupDialogFragment.dismiss helper used elsewhere in this object.
                        masterCodeDialog.dismiss()
                        bindMasterDialog.dismiss()
                        ToastUtil.show("绑定邀请人成功~")
                        if (call != null) {
                            call.run()
                        }
                        AnalyticsHelper.reportEvent(AnalyticsHelper.acceptInviteEvent, AnalyticsHelper.typeSix)
                    } else {
                        // A failed bind only shows a toast and leaves both dialogs open, so the
                        // user can try again.
                        ToastUtil.show("请输入有效的邀请码~")
                    }
                }

                override fun onApiError(apiException: ApiException) {
                    super.onApiError(apiException)
                }
            })
    }

    /**
     * 显示注销账号的弹窗
     * @param activity 当前Activity上下文
     * @param call 确认后的回调
     */
    fun showCancelAccountPopup(activity: Activity, call: Callback?) {
        val popConfig = PopConfig.Builder()
            .setTitle("是否注销账号?")
            .build()
        // The confirm button closes the popup and then runs the optional callback. The dismiss
        // button only closes the popup.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.pop_cancellation_account)
            .setPopConfig(popConfig)
            .setPopType(2)
            .withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
                val binding = DualTextBinding2.bind(view)
                ClickUtils.onClick(binding.confirmButton) {
                    PopupDialogFragment.dismiss(dialog)
                    call?.run()
                }
                ClickUtils.onClick(binding.dismissButton) {
                    PopupDialogFragment.dismiss(dialog)
                }
            }
        popupDialogFragment.showIn(activity)
    }

    /**
     * 构建用户协议和隐私政策的可点击链接
     * @param popupDialogFragment 弹窗实例
     * @param activity 当前Activity
     * @param originalText 原始提示文本
     * @param listener 点击监听器
     */
    fun buildClickableAgreement(
        popupDialogFragment: PopupDialogFragment,
        activity: Activity,
        originalText: String,
        listener: AgreementListener
    ): SpannableString {
        //用户协议
        val userPolicyText = "《用户协议》"
        // Holds the start index of the first occurrence of the user agreement title. Example: in
        // the prompt built by showPrivacyPolicyPopup the title starts at index 4, so the span
        // covers indices 4 to 10. The title is 6 characters long, which is where the +6 below
        // comes from.
        val userPolicyEndIndex = originalText.indexOf(userPolicyText)

        // The text must contain both bracketed titles, because each span is placed where indexOf
        // finds its title.
        val spannable = SpannableString(originalText)

        // The span forwards taps to the listener. ClickableSpan only gets taps when the TextView
        // uses LinkMovementMethod.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onUserAgreementClick()
            }

            // Replaces the default link style with a fixed color and fake bold text, and removes
            // the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#45CDFF")
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, userPolicyEndIndex, userPolicyEndIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //隐私政策
        val privateText = "《隐私政策》"
        // Example: in the same prompt the privacy policy title starts at index 11, so its span
        // covers indices 11 to 17.
        val privateEndIndex = originalText.indexOf(privateText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onPrivacyPolicyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#45CDFF")
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, privateEndIndex, privateEndIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


        return spannable
    }

    /**
     * 显示邀请规则的弹窗
     * @param activity 当前Activity上下文
     */
    fun showInviteRules(activity: Activity) {
        // Shows the rules text from BusConfData.earnPageRule. Tapping text1 only closes the popup.
        val popupBuilder = PopupDialogFragment.create(R.layout.pop_text_desc_layout)
            .setPopType(2)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("邀请规则")
                    .setPadding(intArrayOf(14, 59, 14, 21))
                    .build()
            )
        popupBuilder.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
            val binding = DualTextBinding.bind(view)
            binding.text2.text = BusConfData.earnPageRule
            ClickUtils.onClick(binding.text1) {
                PopupDialogFragment.dismiss(dialog)
            }
        }
        popupBuilder.showIn(activity)
    }

    /**
     * 提醒的弹窗
     * @param mActivity 当前Activity上下文
     * @param btnCall 点击按钮后的回调
     */
    fun showReminderPopup(
        mActivity: Activity,
        btnCall: () -> Unit
    ) {
        // The padding array holds four values for the popup. The accept button closes the popup
        // and then runs btnCall.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.pop_warmprompt)
            .setPopType(2)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("温馨提示")
                    .setPadding(intArrayOf(28, 40, 28, 35))
                    .build()
            )

        popupDialogFragment.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable ->
            val binding = StatsBinding.bind(view)
            val privacyLinkView = binding.privacyLink
            val agreementLinkView = binding.agreementLink
            val mTvAccept = binding.acceptButton

            // Only the agreement link's text is set here. The privacy link keeps the text from its
            // layout.
            agreementLinkView.text = "《多多好剧用户协议》"

            ClickUtils.onClick(mTvAccept) {
                PopupDialogFragment.dismiss(dialog)
                // 调用传递的回调
                btnCall()
            }

            // The view held in agreementLinkView opens the agreement URL for the channel. The view held in
            // privacyLinkView opens the privacy URL. Each click is also tracked.
            ClickUtils.onClick(agreementLinkView) {
                BrowserManorActvity.start(mActivity, AgreementUrls.getAgreementUrlByChannel())
                EventTracker.trackClick("登录", "用户协议")
            }

            ClickUtils.onClick(privacyLinkView) {
                // Opens the privacy URL for the current channel in the in-app browser and tracks
                // the click under the same page name as the agreement link.
                BrowserManorActvity.start(mActivity, AgreementUrls.getPrivacyUrlByChannel())
                EventTracker.trackClick("登录", "隐私协议")
            }
        }
        popupDialogFragment.showIn(mActivity)
    }

    /**
     *获取师父信息
     * @param activity 当前Activity上下文
     * @param masterCode 需要获取信息的师父邀请码
     * @param masterCodeDialog 邀请码输入弹窗
     * @param onBindSuccess 成功后需要执行的回调
     * @param disposable 作用订阅的生命周期
     */
    fun fetchMasterInfo(
        activity: Activity,
        masterCode: String, masterCodeDialog: PopupDialogFragment,
        onBindSuccess: Callback?, disposable: CompositeDisposable
    ) {
        // Looks up the profile for the entered code. The observer gets the caller's disposable.
        FriendApi.getInstance().getMasterInfo(masterCode)
            .subscribe(object : BaseObserver<VmMasterInfo?>(disposable) {
                override fun onResult(vmMasterInfo: VmMasterInfo?) {
                    // A profile counts as valid when it is non-null and has a non-empty nickname
                    // or a non-empty photo URL. Example: an empty nickname with a photo URL set
                    // still opens the bind popup.
                    if (vmMasterInfo != null && (!StringUtils.isEmpty(vmMasterInfo.nickName)
                            || !StringUtils.isEmpty(vmMasterInfo.photoUrl))
                    ) {
                        openBindMaster(
                            activity, vmMasterInfo, masterCode,
                            masterCodeDialog, onBindSuccess
                        )
                    } else {
                        // When the profile is invalid, the code entry dialog stays open and only a
                        // toast appears.
                        ToastUtil.show("请输入有效的邀请码~")
                    }
                }
            })
    }

    /**
     * 显示用户退出的弹窗
     * @param activity 当前Activity上下文
     */
    fun showExitPopup(activity: Activity) {
        val popConfig = PopConfig.Builder()
            .setTitle("")
            .build()
        // The title is set to an empty string here.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.pop_triple_layout)
            .setPopConfig(popConfig)
            .setPopType(2)
            .withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
                val binding = TripleTextBinding.bind(view)
                // The confirmation text is replaced only when the ad policy config is enabled.
                // Otherwise the layout's own text stays.
                if (AdPolicyHolder.getInstance().policy.config.isEnabled) {
                    binding.tvTitle.text = "退出后需重新登录，确定要退出多多好剧吗？"
                }
                ClickUtils.onClick(binding.confirmButton) {
                    // Logging out follows this order: close the popup, clear user data, reset the
                    // day-of-year markers for location and app-list uploads, clear the memory
                    // cache, and finish every activity on the stack.
                    PopupDialogFragment.dismiss(dialog)

                    UserData.clear()
                    LocalSpData.resetLbsDayOfYear()
                    LocalSpData.resetUploadAppsDayOfYear()
                    MemoryCache.getInstance().clearEntries()
                    ActivityStack.finishAll()
                }
                ClickUtils.onClick(
                    binding.dismissButton
                ) { PopupDialogFragment.dismiss(dialog) }
            }
        popupDialogFragment.showIn(activity)
    }

    /**
     * 显示隐私协议的弹窗
     * @param mActivity 当前Activity上下文
     * @param listener 点击监听器
     * @param noAgree 点击“不同意”后的回调
     * @param onClickCall 点击“同意”后的回调
     */
    fun showPrivacyPolicyPopup(
        mActivity: Activity, listener: AgreementListener,
        noAgree: () -> Unit, onClickCall: () -> Unit
    ) {
        // Unlike the other popups, this one sets no PopConfig or pop type before it is shown.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.pop_share_play_layout)
        popupDialogFragment.withShowCall { dialog: PopupDialogFragment, view: View, compositeDisposable: CompositeDisposable ->
            val binding = ScrollTextBinding.bind(view)
            val noticeHtml = "亲爱的用户,欢迎你信任并使用《" + "多多好剧" + "》，您在使用我们产品时，我们会在您的同意之后会获取基本设备信息" +
                    "（<b>DeviceId、IMEI、IMSI、AndroidId、SSID</b>）和读取<b>MAC地址</b>，在您同意之后还需要<b>读取已安装应用列表</b>。这些设备信息将用于" +
                    "<b>进入应用前</b>的<b>防作弊识别与标识唯一设备</b>，更方面我们提供<b>精细化服务</b>，此外我们还会请求<b>用户地理位置信息用于广告个性化推荐与用户统计</b>，如您不希望开启相关功能,可停止使用对应服务,我们将不会开启与用户使用的服务无关的功能。" +
                    " 当我们要将基于特定目的收集而来的信息用于其他目的时,会事先征求您的同意，" +
                    "<b>我们将采取必要措施保护您的个人信息的安全</b>。"
            // Html.fromHtml turns the b tags in the notice into bold spans.
            binding.subtitle4.text = Html.fromHtml(noticeHtml)
            val mTvContent = binding.subtitle

            // 不同意
            val disagreeView = binding.subtitle2

            // 同意
            val agreeView = binding.subtitle3

            // Making the TextView clickable and giving it LinkMovementMethod lets the clickable
            // spans built below receive taps.
            mTvContent.isClickable = true
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance())
            val content =
                "您可阅读《用户协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”允许我们获取相关信息"
            // The spans land at indices 4 to 10 and 11 to 17 of this content string.
            val spannable = buildAgreementText(dialog, mActivity, content, listener)
            mTvContent.text = spannable

            // 不同意点击
            ClickUtils.onClick(disagreeView) {
                // Both buttons close the popup before running their callback. Disagree runs
                // noAgree and agree runs onClickCall.
                PopupDialogFragment.dismiss(dialog)
                // 执行不同意的回调方法
                noAgree()
            }

            // 同意点击
            ClickUtils.onClick(agreeView) {
                PopupDialogFragment.dismiss(dialog)
                // 执行同意的回调方法
                onClickCall()
            }
        }
        popupDialogFragment.showIn(mActivity)
    }

    /**
     * 显示隐私协议的弹窗详情
     * @param activity 当前Activity上下文
     * @param listener 点击监听器
     * @param onClickCall 点击“同意”后的回调
     */
    fun showPrivacyDetailPopup(
        activity: Activity,
        listener: AgreementListener,
        onClickCall: Callback
    ) {

        val msg = ("亲爱的用户,欢迎你信任并使用《" + "多多好剧" + "》，您在使用我们产品时，我们会在您的同意之后会获取基本设备信息" +
                "（<b>DeviceId、IMEI、IMSI、AndroidId、SSID</b>）和读取<b>MAC地址</b>，在您同意之后还需要<b>读取已安装应用列表</b>。这些设备信息将用于" +
                "<b>进入应用前</b>的<b>防作弊识别与标识唯一设备</b>，更方面我们提供<b>精细化服务</b>，此外我们还会请求<b>用户地理位置信息用于广告个性化推荐与用户统计</b>，如您不希望开启相关功能,可停止使用对应服务,我们将不会开启与用户使用的服务无关的功能。" +
                " 当我们要将基于特定目的收集而来的信息用于其他目的时,会事先征求您的同意，" +
                "<b>我们将采取必要措施保护您的个人信息的安全</b>。")
        // The popup uses type 6. The title is visible unless ChannelChecker.isExcluded is true.
        // Closing the popup goes through dismissAndRun, so closing runs the same onClickCall as
        // tapping agree.
        val popupDialogFragment = PopupDialogFragment.create(R.layout.dialog_scroll_text_right)
            .setPopType(6)
            .setPopConfig(
                PopConfig.Builder().setVisible(!ChannelChecker.isExcluded)
                    .setTitle("温馨提示")
                    .build()
            )
            .setClickCloseCall { dismissAndRun(onClickCall, it) }
        popupDialogFragment.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
            val binding = ScrollTextBinding2.bind(view)
            val mTvContent = binding.aOptTxtView
            val agreeView = binding.cOptTxtView
            val exitView = binding.dOptTxtView
            val backView = binding.nOptTxtView

            // 不同意
            val disagreeView = binding.jOptTxtView

            // 提示弹框可以滑动
            val scrollView = binding.scrollTxtLayout2

            // 提示
            val noticeView = binding.bOptTxtView
            // The notice is rendered from the same HTML text as showPrivacyPolicyPopup, inside a
            // scrollable layout.
            noticeView.text = Html.fromHtml(msg)
            // 同意
            agreeView.visibility = View.VISIBLE
            // 不同意
            disagreeView.visibility = View.VISIBLE
            // 退出
            exitView.visibility = View.GONE
            // 返回
            backView.visibility = View.GONE
            // Clickability and LinkMovementMethod are needed for the agreement spans to respond to
            // taps.
            mTvContent.isClickable = true
            mTvContent.movementMethod = LinkMovementMethod.getInstance()
            val promptText =
                "您可阅读《用户协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”允许我们调用相关权限"
            // The span text is kept in a local variable so the back button can restore it later.
            val spannable = buildAgreementText(dialog, activity, promptText, listener)
            mTvContent.text = spannable

            // 同意
            ClickUtils.onClick(agreeView) {
                // Agree closes the popup with the instance dismiss method and then runs the
                // callback.
                dialog.dismiss()
                onClickCall.run()
            }

            // 不同意
            ClickUtils.onClick(disagreeView) {
                // Disagree switches to a second stage. It hides agree, disagree and the scroll
                // notice, shows exit and back, and replaces the clickable prompt with plain
                // refusal text.
                agreeView.visibility = View.GONE
                exitView.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
                mTvContent.text = "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务"
                disagreeView.visibility = View.GONE
                scrollView.visibility = View.GONE
            }

            //退出
            ClickUtils.onClick(exitView) { activity.finish() }

            //返回
            ClickUtils.onClick(backView) {
                // Back restores the first stage. It reuses the saved spannable, so the links work
                // again because the movement method is still set.
                agreeView.visibility = View.VISIBLE
                exitView.visibility = View.GONE
                backView.visibility = View.GONE
                mTvContent.text = spannable
                disagreeView.visibility = View.VISIBLE
                scrollView.visibility = View.VISIBLE
            }
        }
        popupDialogFragment.showIn(activity)
    }

    /**
     * 显示绑定邀请码弹窗（你的邀请人）
     * @param activity 当前Activity上下文
     * @param call 成功后的回调
     * @return 返回创建的邀请码绑定弹窗实例
     */
    fun showInviterInfo(activity: Activity, call: Callback?): PopupDialogFragment {
        // Returns the code entry dialog. That same dialog is passed down the bind chain as
        // masterCodeDialog, so a successful bind closes it.
        val popupBuilder = PopupDialogFragment.create(R.layout.bind_invite_code_layout)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("你的邀请人")
                    .build()
            )
            .setPopType(2)
        popupBuilder.withShowCall { masterCodeDialog: PopupDialogFragment, view: View, disposable: CompositeDisposable ->
            val binding = InputLabelBinding.bind(view)
            val confirmView = binding.confirmCodeText
            binding.inviteCodeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // The confirm view is selected and enabled only while the input is non-empty, and
                // it is re-evaluated after every edit.
                override fun afterTextChanged(s: Editable) {
                    confirmView.isSelected = s.toString().isNotEmpty()
                    confirmView.isEnabled = s.toString().isNotEmpty()
                    if (s.toString().isNotEmpty()) {
                        confirmView.setStrokeColor(Color.parseColor("#314C3F"))
                    } else {
                        confirmView.setStrokeColor(Color.parseColor("#314C3F"))
                    }
                }
            })
            ClickUtils.onClick(confirmView) {
                // The lookup starts only when RegexUtils.containsDigit accepts the input.
                // Otherwise a toast appears and the dialog stays open.
                if (RegexUtils.containsDigit(binding.inviteCodeEdit.text.toString())) {
                    // Passes the disposable from this dialog's show callback to the lookup, and on
                    // to the bind request later.
                    fetchMasterInfoAndShow(
                        activity,
                        binding.inviteCodeEdit.text.toString(),
                        masterCodeDialog,
                        call,
                        disposable
                    )
                } else {
                    ToastUtil.show("请输入有效的验证码~")
                }

            }
        }
        popupBuilder.showIn(activity)
        return popupBuilder
    }

    /**
     * 显示绑定师父的弹窗
     *
     * @param activity 当前Activity上下文
     * @param vmMasterInfo 师父信息对象
     * @param masterCode 师父邀请码
     * @param masterCodeDialog 邀请码输入弹窗
     * @param onBindSuccess 绑定成功后的回调
     * @return 返回创建的绑定弹窗实例
     */
    fun showBindMasterPopup(
        activity: Activity,
        vmMasterInfo: VmMasterInfo,
        masterCode: String,
        masterCodeDialog: PopupDialogFragment,
        onBindSuccess: Callback?
    ): PopupDialogFragment {
        // Shows the profile found by fetchMasterInfo. The dialog is passed down as
        // bindMasterDialog so a successful bind closes it together with the code dialog.
        val popupBuilder = PopupDialogFragment.create(R.layout.dialog_bind_master)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("绑定邀请人")
                    .build()
            )
            .setPopType(2)
        popupBuilder.withShowCall { bindMasterDialog: PopupDialogFragment, view: View, disposable: CompositeDisposable ->
            val binding = RadiusAvatarBinding.bind(view)
            val cancelView = binding.cancelButton
            val nickNameView = binding.masterNickname
            val mTvName = binding.cardUserId
            val mIvImage = binding.masterPhoto
            val bindButton = binding.bindButton
            val mTvTitle = binding.dialogTitle
            val confirmBindButton = binding.confirmBindButton
            mTvTitle.text = "绑定邀请人"

            // The confirm-bind button and the bind button make the same bindMasterCode call with
            // the same arguments.
            ClickUtils.onClick(confirmBindButton) {
                bindMasterCode(
                    masterCodeDialog,
                    bindMasterDialog,
                    masterCode,
                    onBindSuccess,
                    disposable
                )
            }

            // Cancel closes only this dialog. The code entry dialog stays open underneath.
            ClickUtils.onClick(cancelView) {
                PopupDialogFragment.dismiss(
                    bindMasterDialog
                )
            }

            ClickUtils.onClick(bindButton) {
                bindMasterCode(
                    masterCodeDialog,
                    bindMasterDialog,
                    masterCode,
                    onBindSuccess,
                    disposable
                )
            }

            nickNameView.text = vmMasterInfo.nickName
            // The user id text is always hidden. Glide.with(activity) ties the photo load to the
            // activity's lifecycle and shows the app logo until the photo loads.
            mTvName.visibility = View.GONE
            Glide.with(activity)
                .load(vmMasterInfo.photoUrl)
                .placeholder(R.mipmap.app_logo)
                .into(mIvImage)
        }
        popupBuilder.showIn(activity)
        return popupBuilder
    }

    /**
     * 显示网络错误
     * @param activity 当前Activity上下文
     * @param call 点击关闭后的回调
     */
    fun showNetworkErrorPopup(activity: Activity, call: Callback?) {
        // The title text is set, but setVisible(false) is passed to the config.
        val popupBuilder = PopupDialogFragment.create(R.layout.pop_network_error_dialog)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("网络错误")
                    .setVisible(false)
                    .build()
            )
            .setPopType(2)

        popupBuilder.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
            val binding = TwoTextButtonsBinding.bind(view)
            ClickUtils.onClick(binding.settingsButton) {
                // This action string is the system settings screen action. The popup stays open,
                // so it is still there when the user comes back.
                val intent = Intent("android.settings.SETTINGS") // 打开手机设置
                activity.startActivity(intent)
            }
            ClickUtils.onClick(binding.retryButton) {
                // Retry closes the popup and then runs the optional callback.
                PopupDialogFragment.dismiss(
                    dialog
                )
                if (call != null) {
                    call.run()
                }
            }
        }
        popupBuilder.showIn(activity)
    }

    /**
     * 显示登录过期的弹窗
     *
     * @param mActivity 当前Activity上下文
     * @param call 点击确定后的回调
     */
    fun showLoginExpiredPopup(mActivity: Activity, call: Callback): PopupDialogFragment {
        // Returns the fragment so the caller keeps a reference. The firstText view acts as the
        // confirm button, closing the popup and then running call.
        val popupBuilder = PopupDialogFragment.create(R.layout.fragment_notify)
            .setPopConfig(
                PopConfig.Builder()
                    .setTitle("温馨提示")
                    .setVisible(false)
                    .build()
            )
            .setPopType(2)

        popupBuilder.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->
            val binding = TwoTextBinding.bind(view)
            binding.secondText.text = "登录已过期，请重新登录！"
            ClickUtils.onClick(binding.firstText) {
                PopupDialogFragment.dismiss(dialog)
                call.run()
            }
        }
        popupBuilder.showIn(mActivity)
        return popupBuilder
    }

    /**
     * 显示强制升级弹窗
     * @param activity 当前Activity上下文
     * @param ok 点击升级按钮后的回调
     * @param no 点击退出后的回调
     */
    fun showForceUpgradePopup(activity: Activity, ok: Callback, no: Callback) {
        // The popup uses type 3 and a hidden title. The upgrade button runs ok without dismissing,
        // so the popup stays on screen. The close button dismisses first and then runs no.
        val popupDialogFragment: PopupDialogFragment =
            PopupDialogFragment.create(R.layout.pop_layout_two_text_right_activity)
        popupDialogFragment.setPopConfig(
            PopConfig.Builder().setVisible(false).build()
        )
        popupDialogFragment.setPopType(3)
        popupDialogFragment.withShowCall { showDialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->

            val binding = TwoTextBinding2.bind(view)

            val mUpdateAppTv: TextView = binding.aTxtView

            val closeView: TextView = binding.cTxtView

            ClickUtils.onClick(mUpdateAppTv) { ok.run() }

            ClickUtils.onClick(closeView) {
                PopupDialogFragment.dismiss(showDialog)
                no.run()
            }

            // A page view is tracked every time the show callback runs.
            EventTracker.trackPageView("强制升级")
        }
        popupDialogFragment.showIn(activity)
    }

    /**
     * 显示升级建议弹窗
     * @param activity 当前Activity上下文
     * @param desc 描述文案
     * @param ok 点击确认后的回调
     * @param no 取消后的回调
     */
    fun showUpgradeSuggestPopup(
        activity: Activity, desc: String?,
        ok: Callback, no: Callback
    ) {
        // Uses the same type and hidden title as the forced upgrade popup, but both buttons close
        // it.
        val popupDialogFragment: PopupDialogFragment =
            PopupDialogFragment.create(R.layout.pop_layout_text_right_activity)
        popupDialogFragment.setPopConfig(
            PopConfig.Builder().setVisible(false).build()
        )
        popupDialogFragment.setPopType(3)
        popupDialogFragment.withShowCall { dialog: PopupDialogFragment, view: View, disposable: CompositeDisposable? ->

            val binding = ThreeTextBinding.bind(view)

            val mUpdateAppTv: TextView = binding.textViewOne
            val closeView: TextView = binding.textViewTwo
            val mTvTitle: TextView = binding.textViewThree

            // desc may be null. TextView shows null text as empty.
            mTvTitle.text = desc

            // Here the callbacks run before the dismiss, the reverse of the order in the other
            // popups. Only the cancel click is tracked.
            ClickUtils.onClick(closeView) {
                no.run()
                PopupDialogFragment.dismiss(dialog)
                EventTracker.trackClick("建议升级", "取消")
            }

            ClickUtils.onClick(mUpdateAppTv) {
                ok.run()
                PopupDialogFragment.dismiss(dialog)
            }

            EventTracker.trackPageView("建议升级")
        }
        popupDialogFragment.showIn(activity)
    }
}
