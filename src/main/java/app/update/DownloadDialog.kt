/*
 * Shows download progress in an application-level window panel pinned to the bottom of an
 * Activity, added through WindowManager rather than as a Dialog. The view is inflated once during
 * init and cached, so setVersionText and setProgress work before or after show. show adds the view
 * only while the showing flag is clear. dismiss, called directly or from the close button, removes
 * the view and clears the flag, so a later show can add it again.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.base.application.BaseApp
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.R

import app.util.SpanBuilder

import java.util.Locale

/**
 * 下载进度悬浮窗
 *
 * 使用 WindowManager 在底部添加悬浮窗显示下载进度，支持关闭按钮。
 */
class DownloadDialog(private val activity: Activity) : View.OnClickListener {

    private val windowManager: WindowManager =
        activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var rootView: RelativeLayout? = null
    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var percentView: TextView? = null
    private var showing = false

    // 底部悬浮窗布局参数
    private val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        // NOT_FOCUSABLE leaves key input and focus with the activity, and NOT_TOUCH_MODAL lets
        // touches outside the panel reach the windows behind it.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        format = PixelFormat.TRANSLUCENT // 透明
        // Together with MATCH_PARENT width and WRAP_CONTENT height, this makes a full-width strip
        // along the bottom edge.
        gravity = Gravity.BOTTOM
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    init {
        createView()
    }

    /**
     * 创建页面视图，多次调用复用
     */
    fun createView(): View {
        if (rootView == null) {
            // The layout is inflated without a parent, so its root layout attributes are ignored
            // and the window's layoutParams size it instead.
            rootView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_download_dialog, null) as RelativeLayout

            titleView = rootView!!.findViewById(R.id.tvTitle)
            progressBar = rootView!!.findViewById(R.id.progressBar)
            percentView = rootView!!.findViewById(R.id.tvPercent)
            val iconView = rootView!!.findViewById<ImageView>(R.id.icon)
            val closeBtn = rootView!!.findViewById<ImageView>(R.id.ivClose)
            closeBtn.setOnClickListener(this)

            // 适配虚拟导航高度
            val hasNavBar = ImmersionBar.hasNavigationBar(activity)
            val isAtBottom = ImmersionBar.isNavigationAtBottom(activity)
            val navBarHeight = ImmersionBar.getNavigationBarHeight(activity)
            // Bottom padding equal to the navigation bar height keeps the content above a bottom
            // bar; a side-mounted bar adds no padding.
            if (hasNavBar && isAtBottom) {
                rootView!!.setPadding(0, 0, 0, navBarHeight)
            }
        }
        return rootView!!
    }

    /**
     * 设置标题（新版本号）
     */
    fun setVersionText(version: String?) {
        if (titleView != null) {
            // version is appended as is, so a null version shows as the text "null".
            val text = "正在下载：" + BaseApp.instance().getString(com.ys.ddhj.R.string.app_name) + version + "版本"
            // Characters 0 to 5 exclusive are the five-character prefix 正在下载：, which is colored
            // #FF5645 while the rest keeps the default color.
            titleView!!.text = SpanBuilder.of(text)
                .setColor(Color.parseColor("#FF5645"), 0, 5)
                .build()
        }
    }

    /**
     * 设置进度
     */
    fun setProgress(percent: Int) {
        progressBar?.progress = percent
        // A percent of 42 shows as "42%", where %% escapes the sign; the bar clamps out-of-range
        // values to its own limits, but the label does not.
        percentView?.text = String.format(Locale.CHINA, "%d%%", percent)
    }

    /**
     * 显示悬浮窗
     */
    fun show(): DownloadDialog {
        try {
            if (!showing) {
                try {
                    // showing is set even when addView throws, so later show calls do nothing
                    // until dismiss resets the flag; that dismiss then gets an
                    // IllegalArgumentException from removeView, which is caught.
                    windowManager.addView(createView(), layoutParams)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showing = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 隐藏悬浮窗
     */
    fun dismiss() {
        // Calls made while the panel is hidden do nothing, so repeated dismiss calls are harmless.
        if (showing && rootView != null) {
            try {
                windowManager.removeView(rootView)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            showing = false
        }
    }

    /**
     * 关闭悬浮窗
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The close icon is the only view given this listener, so this branch is the only path
            // a user has to dismiss the panel.
            R.id.ivClose -> {
                dismiss()
            }
        }
    }
}
