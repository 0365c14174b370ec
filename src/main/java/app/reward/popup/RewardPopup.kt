/*
 * Builds and shows the app's reward, unlock, choice, error and playback popups. Each one creates a
 * PopupDialogFragment from a layout, binds its views inside withShowCall and sends button clicks
 * back to lambdas the caller passes in. The doubling flow keeps its state in this object's mutable
 * fields. showDoubleRewardDialog seeds remainTimes and totalReward, showContinueDoubleDialog reads
 * them to draw itself and to decide whether to offer another video, and LookVideoCall updates them
 * after each rewarded video. Several popups show a ScreenAdManager ad when they are dismissed or
 * closed.
 */
package app.reward.popup

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import ad.display.RewardVideoRequest
import app.ads.callback.RewardCallback
import app.ads.manager.AnimationUtils2
import app.ads.manager.ScreenAdManager
import app.ads.policy.AdPolicyHolder
import app.util2.ClickUtils.click
import app.env.AdSlotIds
import app.flags.SwitchState
import app.glide.ImageLoader
import app.log.Logger
import app.main.viewmodel.SoundManager
import app.startup2.NumberFormatter.formatLargeNumber
import app.theme.ThemeColors
import app.ui.binding.FireAnimBinding
import app.ui.binding.FireAnimBinding2
import app.ui.binding.FlipCardBinding
import app.ui.binding.ImageSpaceTextBinding
import app.ui.binding.ImageTextCardBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.InfoPanelBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.StatusTextBinding
import app.ui.binding.TextGridBinding
import app.ui.popup.dialog.PopupDialogFragment
import app.config.UserData
import app.user.UserManager
import app.util.SpanBuilder
import app.util.ToastUtil
import app.util.ViewUtils
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A single shared instance, so the doubling counters below are global and carry over between
 * activities until showDoubleRewardDialog seeds them again.
 */
object RewardPopup {

    /**
     * Used only by LookVideoCall, to report a watched video and receive the reward it earned.
     */
    private val videoRepository = SoundManager()

    /**
     * Runs on the main thread with a SupervisorJob, so one failed launch does not cancel the
     * others; nothing here ever cancels this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Passed to each launch so that an uncaught exception from the reward request is logged and
     * does not reach the default handler.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.e(throwable) }

    var doubleTimes = 0             // Doubles offered when the double popup opens
    var remainTimes = 0             // Doubles still left in the current session
    var totalReward: Long = 0L      // Reward accumulated during the session
    /**
     * Overwritten, not added to, with the extra amount from each successful doubling in
     * LookVideoCall.
     */
    var bonusReward: Long = 0L

    // region Reward video for doubling
    private fun showDoubleVideo(
        activity: Activity,
        bind: FireAnimBinding,
        popup: PopupDialogFragment,
        finishCall: () -> Unit
    ) {
        // The LookVideoCall holds this dialog's binding and fragment, so a finished video can
        // update the open dialog's price and title and dismiss it once no doubles remain.
        val request = RewardVideoRequest
            .createRequest(activity, "想看翻倍视频", 0, AdSlotIds.rewardVideoSlot, LookVideoCall(bind, popup, finishCall))
        // Both callbacks are empty, so a failed or unpriced video leaves the continue dialog open
        // and the counters unchanged.
        request.setPriceCallback { }
        request.setFailCallback { }
        request.show("")
    }
    // endregion

    // region Flip card dialog
    fun showPulseButtonDialog(mActivity: Activity, call: () -> Unit) {
        // Declared outside the show callback so the dismiss callback can cancel the pulse; it
        // stays null if the popup is dismissed before it is shown.
        var btnAnimator: Animator? = null

        val popup = PopupDialogFragment.create(R.layout.pop_flip_card)
        popup.setDimAmount(1.0f)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = FlipCardBinding.bind(view)
            btnAnimator = AnimationUtils2.startPulse(bind.cardImage)
            // A larger camera distance flattens the perspective of the flip animation; at density
            // 3 this gives 48000.
            bind.cardImage.cameraDistance = mActivity.resources.displayMetrics.density * 16000
            bind.cardImage.click {
                // The flip animation runs to its end before the dialog is dismissed and call()
                // runs.
                AnimationUtils2.startFlipWithCallback(bind.cardImage) {
                    PopupDialogFragment.dismiss(dialog)
                    call()
                }
            }
        }
        popup.setDismissCall { btnAnimator?.cancel() }
        popup.showIn(mActivity)
    }
    // endregion

    // region Light + button dialog (rotating icon)
    fun showLightButtonDialog(mActivity: Activity, num: Long, call: () -> Unit) {
        // Both animators live outside the show callback so that dismissal stops the rotation and
        // the pulse; neither keeps running after the popup is gone.
        var btnAnimator: Animator? = null
        var lightAnimator: Animator? = null

        val popup = PopupDialogFragment.create(R.layout.pop_light_button)
        popup.setDimAmount(1.0f)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = InfoPanelBinding.bind(view)
            lightAnimator = AnimationUtils2.startRotation(bind.iconImage)
            btnAnimator = AnimationUtils2.startPulse(bind.buttonRow)
            bind.titleText.text = "+$num"
            // The pulsing button row is the only thing that reports back; closing the popup by
            // tapping outside it dismisses without calling call().
            bind.buttonRow.click {
                PopupDialogFragment.dismiss(dialog)
                call()
            }
        }
        popup.setDismissCall {
            btnAnimator?.cancel()
            lightAnimator?.cancel()
        }
        popup.showIn(mActivity)
    }
    // endregion

    // region Choice dialog
    fun showChoiceDialog(activity: Activity, nanStr: String, nvStr: String, call: (Int) -> Unit) {
        // Reports the pick as 1 for the male option, 2 for the female option and 3 for the both
        // option or the subtitle. Each callback runs before the dialog is dismissed.
        val popup = PopupDialogFragment.create(R.layout.pop_choice)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = TextGridBinding.bind(view)
            bind.maleGenresText.text = nanStr
            bind.femaleGenresText.text = nvStr
            bind.maleOption.click {
                call(1)
                PopupDialogFragment.dismiss(dialog)
            }
            bind.femaleOption.click {
                call(2)
                PopupDialogFragment.dismiss(dialog)
            }

            bind.bothOption.click {
                call(3)
                PopupDialogFragment.dismiss(dialog)
            }
            bind.subtitle.click {
                call(3)
                PopupDialogFragment.dismiss(dialog)
            }
        }
        popup.showIn(activity)
    }
    // endregion

    // region Unlock dialog (episode)
    fun showUnlockPop(
        mActivity: Activity,
        title: String,
        unlockNum: Int,
        num: Long,
        cancel: () -> Unit,
        call: (PopupDialogFragment) -> Unit
    ): PopupDialogFragment {
        val popup = PopupDialogFragment.create(R.layout.pop_unlock)
        popup.setPopType(2)
        val builder = PopConfig.Builder()
        builder.setTitle(title)
        builder.setPadding(intArrayOf(40, 48, 40, 28))
        popup.setPopConfig(builder.build())
        popup.withShowCall { dialog, view, _ ->
            val bind = ImageSpaceTextBinding.bind(view)
            // If neither unlockFree nor adFree is set, the hint shows unlockNum and the cost views
            // stay visible. Otherwise the button label is replaced, the cost views are made
            // invisible but still take up space, and the hint is coloured from its first 【 bracket
            // to its end.
            if (!AdPolicyHolder.holder.getPolicy().unlockFree &&
                !AdPolicyHolder.holder.getPolicy().adFree
            ) {
                bind.subtitle.text = String.format(mActivity.getString(R.string.str_unlock_hint), unlockNum)
            } else {
                bind.subtitle2.text = "解锁"
                ViewUtils.invisible(bind.numText, bind.numIcon, bind.numUnit)
                val hint = String.format(mActivity.getString(R.string.str_unlock_hint_no), unlockNum)
                bind.subtitle.text = SpanBuilder.of(hint)
                    .setColor(
                        ThemeColors.highlightRed,
                        hint.indexOf("【"),
                        hint.length
                    )
                    .build()
            }
            // Filled in both branches, even when the number views are hidden.
            bind.numText.text = num.toString()
            // The unlock button does not dismiss the popup; the caller gets the fragment and
            // decides when to close it.
            bind.subtitle2.click { call(dialog) }
        }
        // The close path runs in this order: dismiss, then cancel(), then a screen ad.
        popup.setCloseCall {
            PopupDialogFragment.dismiss(it)
            cancel()
            ScreenAdManager.getInstance().show(mActivity, "短剧解锁弹窗")
        }
        popup.showIn(mActivity)
        // Returned as well, so the caller can dismiss the popup once the unlock finishes.
        return popup
    }
    // endregion

    // region Play finished dialog
    fun showPlayEndDialog(activity: Activity, name: String, callback: (Boolean) -> Unit) {
        val popup = PopupDialogFragment.create(R.layout.pop_play_finish)
        val builder = PopConfig.Builder()
        builder.setTitle("温馨提示")
        popup.setPopConfig(builder.build())
        popup.setPopType(2)
        // Passes the launcher icon to the popup through a SwitchState.
        val gameState = SwitchState()
        gameState.iconRes = com.ys.ddhj.R.mipmap.ic_launcher
        popup.setPopGame(gameState)
        popup.withShowCall { dialog, view, _ ->
            val bind = StatusTextBinding.bind(view)
            bind.firstText.text = "《$name》播完了，您可以重新观看，或者回首页选择更多精彩短剧～"
            // The second text reports false and the third text reports true. The dismiss callback
            // shows a screen ad after either choice and after any other dismissal.
            bind.secondText.click {
                callback(false)
                PopupDialogFragment.dismiss(dialog)
            }
            bind.thirdText.click {
                callback(true)
                PopupDialogFragment.dismiss(dialog)
            }
        }
        popup.setDismissCall { ScreenAdManager.getInstance().show(activity, "播放完成") }
        popup.showIn(activity)
    }
    // endregion

    // region Error dialog
    fun showTipDialog(
        activity: Activity,
        type: Int,
        value: String,
        btn: () -> Unit
    ) {
        val popup = PopupDialogFragment.create(R.layout.pop_error)
        val builder = PopConfig.Builder()
        builder.setTitle("温馨提示")
        popup.setPopConfig(builder.build())
        popup.setPopType(2)
        val gameState = SwitchState()
        gameState.iconRes = R.mipmap.ic_pop_error
        gameState.enabled = false
        popup.setPopGame(gameState)
        popup.withShowCall { dialog, view, _ ->
            val bind = ImageTextRowBinding.bind(view)
            // type 2 formats value into its message, and any type outside 1 to 4 falls back to the
            // generic message.
            bind.subtitle.text = when (type) {
                1 -> activity.getString(R.string.str_error_1)
                2 -> String.format(activity.getString(R.string.str_error_2), value)
                3 -> activity.getString(R.string.str_error_3)
                4 -> activity.getString(R.string.str_error_4)
                else -> activity.getString(R.string.str_error_5)
            }
            // There is no button-text case for type 3, so it shares the default label with unknown
            // types.
            bind.subtitle2.text = when (type) {
                1 -> activity.getString(R.string.str_error_btn_1)
                2 -> activity.getString(R.string.str_error_btn_2)
                4 -> activity.getString(R.string.str_error_btn_4)
                else -> activity.getString(R.string.str_error_btn)
            }
            // The dialog is dismissed before btn() runs, so btn can open another popup without
            // this one still on screen.
            bind.subtitle2.click {
                PopupDialogFragment.dismiss(dialog)
                btn()
            }
        }
        popup.showIn(activity)
    }
    // endregion

    // region Reward-result dialog (treasure box)
    fun showBoxRewardPop(mActivity: Activity, num: Long, call: (PopupDialogFragment) -> Unit) {
        val popup = PopupDialogFragment.create(R.layout.pop_box_reward)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = ImageTextCardBinding.bind(view)
            bind.numText.text = num.toString()
            // Receiving does not dismiss the popup; the caller gets the fragment. The image
            // instead dismisses it and then shows a screen ad.
            bind.receiveButton.click { call(dialog) }
            bind.imageView.click {
                PopupDialogFragment.dismiss(dialog)
                ScreenAdManager.getInstance().show(mActivity, "宝箱奖励弹窗")
            }
        }
        popup.setDismissCall { }
        popup.showIn(mActivity)
    }
    // endregion

    // region Double-reward dialog
    fun showDoubleRewardDialog(
        mActivity: Activity,
        num: Long,
        videoCall: () -> Unit,
        finishCall: () -> Unit
    ) {
        val popup = PopupDialogFragment.create(R.layout.pop_double_reward)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = FireAnimBinding.bind(view)
            bind.priceText.text = "+$num"
            // Assigning the paint flags draws the skip text underlined.
            bind.subtitleText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The hint is built from doubleTimes, which is the same value remainTimes is set to on
            // the next lines.
            val hint = "可连续翻倍${doubleTimes}次"
            // Opening this dialog starts a new session: remainTimes is reset to doubleTimes and
            // totalReward to num. showContinueDoubleDialog and LookVideoCall continue from these
            // values, so this dialog must be shown before them.
            remainTimes = doubleTimes
            totalReward = num
            // Highlights the count inside the hint
            bind.titleText.text = SpanBuilder.of(hint)
                .setColor(
                    Color.parseColor("#FE2B54"),
                    hint.indexOf(doubleTimes.toString()),
                    hint.indexOf(doubleTimes.toString()) + doubleTimes.toString().length
                )
                .build()
            // This dialog never plays a video itself. It only dismisses and hands off to
            // videoCall, and it leaves the session counters as they are.
            bind.iconImage.click {
                PopupDialogFragment.dismiss(dialog)
                videoCall()
            }
            // The skip text and a tap on the content area both end the session through finishCall.
            bind.subtitleText.click {
                PopupDialogFragment.dismiss(dialog)
                finishCall()
            }
            bind.contentLayout.click {
                PopupDialogFragment.dismiss(dialog)
                finishCall()
            }
        }
        popup.setDismissCall { }
        popup.showIn(mActivity)
    }
    // endregion

    // region Continue-double dialog
    fun showContinueDoubleDialog(mActivity: Activity, videoCall: () -> Unit, finishCall: () -> Unit) {
        val popup = PopupDialogFragment.create(R.layout.pop_double_reward)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = FireAnimBinding.bind(view)
            bind.subtitleText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Shows the total for the session so far, which LookVideoCall raises after each
            // doubling.
            bind.priceText.text = "+$totalReward"
            val hint = "可连续翻倍${remainTimes}次"
            // The colour covers only the count digits. For example, remainTimes 10 colours two
            // characters, starting where "10" first appears in the hint.
            bind.titleText.text = SpanBuilder.of(hint)
                .setColor(
                    Color.parseColor("#FE2B54"),
                    hint.indexOf(remainTimes.toString()),
                    hint.indexOf(remainTimes.toString()) + remainTimes.toString().length
                )
                .build()
            bind.iconImage.click {
                // With doubles left, the video plays while this dialog stays open, and videoCall
                // is given to LookVideoCall as its finish callback, so it runs only when the count
                // reaches zero there. With none left, the button ends the session at once.
                if (remainTimes > 0) {
                    showDoubleVideo(mActivity, bind, dialog, videoCall)
                } else {
                    PopupDialogFragment.dismiss(dialog)
                    finishCall()
                }
            }
            bind.subtitleText.click {
                PopupDialogFragment.dismiss(dialog)
                finishCall()
            }
            bind.contentLayout.click {
                PopupDialogFragment.dismiss(dialog)
                finishCall()
            }
        }
        // Any dismissal, including the one LookVideoCall makes when the count runs out, shows a
        // screen ad.
        popup.setDismissCall { ScreenAdManager.getInstance().show(mActivity, "连续翻倍弹窗") }
        popup.showIn(mActivity)
    }
    // endregion

    // region Quest-reward dialog
    fun showQuestRewardDialog(
        mActivity: Activity,
        num: Long,
        type: Int,
        success: () -> Unit,
        call: () -> Unit,
        value: Int = 0
    ) {
        val popup = PopupDialogFragment.create(R.layout.pop_quest_reward)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = FireAnimBinding2.bind(view)
            // The animation and success() start as soon as the popup shows, before any click, so
            // the reward counts as given on display.
            bind.fireAnim.playAnimation()
            success()
            bind.flameNumber.text = "+$num"
            // Both the flame icon and the go button stop the animation, dismiss, and then call
            // call().
            bind.flameIcon.click {
                bind.fireAnim.cancelAnimation()
                PopupDialogFragment.dismiss(dialog)
                call()
            }
            bind.goButton.click {
                bind.fireAnim.cancelAnimation()
                PopupDialogFragment.dismiss(dialog)
                call()
            }

            // Types 2 and 5 format value into the subtitle and type 6 hides it. Any other type
            // keeps the layout's default texts.
            when (type) {
                1 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_reward1_title)
                    bind.subtitleText.text = mActivity.getString(R.string.str_reward1_des)
                }

                2 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_qdrw)
                    bind.subtitleText.text = String.format(mActivity.getString(R.string.str_qdrw_des), value)
                }

                3 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_reward3_title)
                    bind.subtitleText.text = mActivity.getString(R.string.str_reward3_des)
                }

                4 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_reward4_title)
                    bind.subtitleText.text = mActivity.getString(R.string.str_reward4_des)
                }

                5 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_jjshipin)
                    bind.subtitleText.text = String.format(mActivity.getString(R.string.str_jjshipin_des), value)
                }

                6 -> {
                    bind.titleText.text = mActivity.getString(R.string.str_reward6_title)
                    ViewUtils.gone(bind.subtitleText)
                }
            }
        }
        // The screen ad runs on every dismissal, whether from a button or from a tap outside the
        // popup.
        popup.setDismissCall { ScreenAdManager.getInstance().show(mActivity, "奖励弹窗") }
        popup.showIn(mActivity)
    }
    // endregion

    // region User reward card dialog
    fun showCashDialog(
        mActivity: Activity,
        num: Long,
        success: () -> Unit,
        btnCall: () -> Unit
    ) {
        val popup = PopupDialogFragment.create(R.layout.pop_user_reward)
        popup.setDimAmount(1.0f)
        popup.setCancelOnTouchOutside(true)
        popup.withShowCall { dialog, view, _ ->
            val bind = ItemCardBinding.bind(view)
            bind.fireAnim.playAnimation()
            success()
            // After formatting, only the last character is set to size 36, from length minus one
            // up to length.
            val formattedNum = formatLargeNumber(num)
            bind.detailText.text = SpanBuilder.of(formattedNum)
                .setSize(36, formattedNum.length - 1, formattedNum.length)
                .build()
            // Shows the nickname or user id and loads the avatar, with a default image used if the
            // load fails.
            bind.primaryText.text = UserData.getNickNameOrUserId()
            ImageLoader.with(view)
                .load(UserData.photoUrl)
                .error(R.mipmap.ic_default_avatar)
                .into(bind.imageView)
            // btnCall runs before the dismiss. No dismiss callback is set, so unlike the other
            // reward popups this one shows no screen ad.
            bind.arrowImage.click {
                bind.fireAnim.cancelAnimation()
                btnCall()
                PopupDialogFragment.dismiss(dialog)
            }
        }
        popup.showIn(mActivity)
    }
    // endregion

    // region Inner classes
    class LookVideoCall(
        val bind: FireAnimBinding,
        val popup: PopupDialogFragment,
        val finishCall: () -> Unit
    ) : RewardCallback {

        /**
         * Runs the reward request on the object's scope and applies the result on the main thread.
         * A null result, or a reward num of -1, is treated as refused: a toast is shown and no
         * counter changes. On success, the user, bonusReward, remainTimes and totalReward are
         * updated and the open dialog is redrawn. For example, a total of 100 with 3 doubles left
         * and a reward of 100 gives "+200" with 2 left.
         */
        override fun onProgress(ecpm: Int) {
            scope.launch(CoroutineName("【连续看视频处理】") + exceptionHandler) {
                val lookVideo = videoRepository.lookVideo(ecpm, "videos", true)
                withContext(Dispatchers.Main) {
                    // The -1 check keeps a refused reward from being added to totalReward.
                    if (lookVideo != null && lookVideo.reward.num != -1L) {
                        UserManager.updateUser(lookVideo.userInfo)
                        bonusReward = lookVideo.reward.extra
                        remainTimes -= 1
                        totalReward += lookVideo.reward.num
                        bind.priceText.text = "+$totalReward"
                        // Here the colour runs from the count to the end of the hint, so it also
                        // covers the text after the number.
                        val times = remainTimes
                        val hint = "可连续翻倍${times}次"
                        bind.titleText.text =
                            SpanBuilder.of(hint)
                                .setColor(
                                    Color.parseColor("#FE2B54"),
                                    hint.indexOf(times.toString()),
                                    hint.length
                                )
                                .build()
                        // When the last double is used, the dialog is dismissed, which also
                        // triggers its screen ad, and then finishCall runs; in
                        // showContinueDoubleDialog this is the caller's videoCall.
                        if (remainTimes == 0) {
                            PopupDialogFragment.dismiss(popup)
                            finishCall()
                        }
                    } else {
                        ToastUtil.show("不可以频繁看视频")
                    }
                }
            }
        }
    }
    // endregion
}
