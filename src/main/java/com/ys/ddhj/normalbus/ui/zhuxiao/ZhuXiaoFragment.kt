/*
 * Shows the account-cancellation screen: a long explanation whose placeholder tokens are drawn as
 * icon and divider images, plus a checkbox that must be ticked before a confirmation dialog sends
 * the cancel request. On success, local user state is wiped and every activity is finished. Back
 * handling either finishes the host ZhuxiaoActivity or navigates up and resets the shared view
 * model's page mode. Two views form a hidden gesture sequence: a double-tap on the first, then on
 * the second within 3000 ms, navigates to another destination. The lastTouchTime field links the
 * two.
 */
package com.ys.ddhj.normalbus.ui.zhuxiao

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.ys.ddhj.R

import app.util2.ClickUtils.clickNoRepeat
import app.util2.NavControllerFinder
import app.util.CenteredImageSpan
import app.util.DoubleTapDetector
import app.util.MemoryCache
import app.util.SpanBuilder
import app.util.ToastUtil
import app.util.ViewUtils
import com.android.base.rxnet.exception.ApiException
import app.ui.binding.CheckListBinding
import app.base.BasePageFragment
import app.net.params.BaseObserver
import app.net.api.UserRepository
import app.agreement.dialog.AgreementDialogs
import app.config.LocalSpData
import app.config.UserData
import app.main.viewmodel.MainViewModel
import lib.app.main.module.page.zhuxiao.ZhuXiaoDirections
import app.ads.manager.ActivityStack
import app.analytics.EventTracker

/**
 * 注销确认页面 Fragment
 * 功能：显示账号注销相关信息，支持双击彩蛋手势跳转
 */
class ZhuXiaoFragment : BasePageFragment<CheckListBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so setPageModeByFlag changes state
     * that other fragments of that activity also see.
     */
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Epoch milliseconds of the last double-tap on the first view. Zero makes the interval huge,
     * so the second view does nothing until the first has been double-tapped.
     */
    var lastTouchTime: Long = 0L

    /**
     * 双击彩蛋检测器
     * 第一个双击记录时间，第二个双击检查间隔是否在3秒内
     */
    fun setupDoubleClickEasterEgg(
        activity: Activity?,
        firstView: View,
        secondView: View
    ) {
        // 第一个彩蛋点：记录第一次双击的时间
        firstView.setOnTouchListener(DoubleTapDetector(object : DoubleTapDetector.DoubleTapListener {
            override fun onDoubleTap() {
                lastTouchTime = System.currentTimeMillis()
            }
        }))

        // 第二个彩蛋点：检查是否在3秒内完成第二次双击，是则跳转
        secondView.setOnTouchListener(DoubleTapDetector(object : DoubleTapDetector.DoubleTapListener {
            override fun onDoubleTap() {
                val currentTime = System.currentTimeMillis()
                val interval = currentTime - lastTouchTime
                // Example: a first double-tap at 10,000 ms and a second at 12,500 gives 2,500, so
                // it navigates; at 13,000 the interval is 3,000 and nothing happens. lastTouchTime
                // is not reset, so repeat taps inside the window navigate again.
                if (interval < 3000 && activity != null) {
                    val action = ZhuXiaoDirections.actionZhuXiaoFragmentToEasterAggFragment()
                    // If no NavController is found, the safe call skips navigation silently.
                    NavControllerFinder.find(this@ZhuXiaoFragment, pageId)?.navigate(action)
                }
            }
        }))
    }

    /**
     * 返回处理
     * - Activity 模式：直接 finish
     * - Fragment 模式：NavController 返回上一页
     */
    fun handleBackNavigation() {
        val activity = hostActivity
        // In the standalone activity there is no graph to pop, so the whole activity is closed
        // instead.
        if (activity is ZhuxiaoActivity) {
            activity.finish()
            return
        }

        NavControllerFinder.find(this@ZhuXiaoFragment, pageId)?.let {
            it.navigateUp()
            // Page mode is reset only when a NavController was found and navigateUp was called.
            viewModel.setPageModeByFlag(false)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // 绑定双击彩蛋
        val activity = hostActivity
        setupDoubleClickEasterEgg(activity, mBinding.eggView1, mBinding.eggView2)

        // 设置标题栏
        mBinding.actionBar.apply {
            setTitle("注销账号")
            setActionClickListener { handleBackNavigation() }
        }

        // 注销说明文本
        val description = """您提交的注销申请生效之前，我们团队将进行一下验证保证您的账号，财产安全：

heihei 账号处于安全状态
line1
在最近一个月内，您的设备没有进行频繁切换账号等敏感操作，您的账号没有被盗，被封的风险。

haha 账号停用line2
在您申请注销账户后，我们团队将于15天内处理您的注销需求，注销完成后您的账户将永久停用，账户对应设备将无法再次注册使用app。

wawa 数据清空line3
在注销完成后，您账号内所有相关数据将永久删除清空，无法再找回恢复，请您审慎操作。"""

        // 高亮关键词索引
        // indexOf returns the first match, and each keyword appears once in the description. The
        // "+4" used below is the length of "账号停用" and of "数据清空".
        val stopIdx = description.indexOf("账号停用")
        val clearIdx = description.indexOf("数据清空")

        // Spannable 构建
        val spannable = SpanBuilder.of(description)
            .setSize(16, stopIdx, stopIdx + 4)
            .setSize(16, clearIdx, clearIdx + 4)
            .build()

        // 标记区间并插入分隔线 Drawable
        val line1Idx = description.indexOf("line1")
        val line2Idx = description.indexOf("line2")
        val line3Idx = description.indexOf("line3")

        // The !! throws if the resource cannot be loaded. Bounds are 319 dp by 1 dp, converted to
        // pixels.
        val lineDrawable = ContextCompat.getDrawable(hostActivity, R.mipmap.zhuxiao1)!!
            .apply { setBounds(0, 0, ViewUtils.dp2px(319), ViewUtils.dp2px(1)) }

        // Each span covers the five characters of "line1", "line2" or "line3", so the token text
        // is replaced on screen by the divider drawable.
        spannable.setSpan(CenteredImageSpan(lineDrawable), line1Idx, line1Idx + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CenteredImageSpan(lineDrawable), line2Idx, line2Idx + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CenteredImageSpan(lineDrawable), line3Idx, line3Idx + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 插入 icon Drawable
        val iconDrawable = ContextCompat.getDrawable(hostActivity, R.mipmap.zhuxiao2)!!
            .apply { setBounds(0, 0, 24, 24) }

        val heiIdx = description.indexOf("heihei")
        val hahaIdx = description.indexOf("haha")
        val wawaIdx = description.indexOf("wawa")

        // 6 is the length of "heihei" and 4 that of "haha" and "wawa", so each whole token is
        // drawn as the icon.
        spannable.setSpan(CenteredImageSpan(iconDrawable), heiIdx, heiIdx + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CenteredImageSpan(iconDrawable), hahaIdx, hahaIdx + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CenteredImageSpan(iconDrawable), wawaIdx, wawaIdx + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        mBinding.valueText.text = spannable

          //勾选后点击注销,弹出二次确认弹窗
         //点我注销账号------------------------------------------------------------
         mBinding.labelText.clickNoRepeat {
             // Unchecked clicks only show a toast; the dialog and the request need the checkbox.
             if(  mBinding.checkBox.isChecked){
                 //只有点了--------------------------------------我已仔细阅读
                 AgreementDialogs.showCancelAccountPopup(hostActivity){
                     // The request is made only inside the callback given to
                     // showCancelAccountPopup, not on the first click.
                     UserRepository.getInstance().cancelUser()
                         .subscribe(object : BaseObserver<Any?>(disposable) {
                             override fun onResult(data: Any?) {
                                 // Preferences, user data, the daily markers and the memory cache
                                 // are all cleared before ActivityStack.finishAll tears down the
                                 // UI.
                                 LocalSpData.resetToDefaults()
                                 UserData.clear()
                                 LocalSpData.resetLbsDayOfYear()
                                 LocalSpData.resetUploadAppsDayOfYear()
                                 MemoryCache.getInstance().clearEntries()
                                 ActivityStack.finishAll()
                             }

                             override fun onApiError(apiException: ApiException) {
                                 super.onApiError(apiException)
                             }
                         })
                     // Tracked as soon as the request is subscribed, whatever its result.
                     EventTracker.trackClick("我的", "注销")
                }
                // Tracked on each checked click, even if the dialog is dismissed.
                EventTracker.trackClick("我的", "注销账户")
             }else{
                 ToastUtil.show("请勾选下面选项")
             }

        }

        mBinding.buttonRow.clickNoRepeat(bounce = false) {
             // Toggling here also fires the checkbox listener, so the label state stays in sync.
             mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
         }



        // The label's selected state mirrors the checkbox, whether it is changed by a direct tap
        // or through the row.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            mBinding.labelText.isSelected = isChecked
        }






    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The base handling runs first, then the page closes through handleBackNavigation.
        handleBackNavigation()
    }

    override val pageName: String
        get() = "注销页面"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CheckListBinding = CheckListBinding.inflate(inflater, container, false)

    /**
     * This id is what NavControllerFinder.find uses to locate the controller for both navigation
     * and back handling.
     */
    override val pageId: Int
        get() = R.id.loginactionzhuxiao
}
