/*
 * Debug screen that shows a fixed set of labels as full-width buttons. Tapping one opens the
 * dialog, update check, share, SDK stop or database export tied to that label's index. initData
 * connects three pieces: a ButtonListAdapter fed from masterData, a BorderItemDecoration that
 * outlines each row, and a click listener whose when branches are keyed by the tapped position.
 * Because of that, the order of masterData and the branch numbers must stay in step. The adapter
 * reports clicks through a BackCall that is registered right after the list is submitted.
 */
package com.ys.ddhj.normalbus.ui

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.ys.ddhj.aext.room.jz.JzDatabase
import com.ys.ddhj.normalbus.base.BaseActivity
import com.ys.ddhj.normalbus.network.model.VmVersion
import com.ys.ddhj.normalbus.ui.browser.BrowserManorActvity
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import com.ys.ddhj.R
import app.startup2.AgreementUrls
import app.config.BusConfData
import app.agreement.dialog.AgreementDialogs
import app.agreement.dialog.RealNameDialog
import app.agreement.dialog.WarmTipDialog
import app.share.poster.SharePoster
import app.main.viewmodel.MainViewModel
import app.ui.popup.dialog.PopupDialogFragment
import app.ads.manager.PemFileWriter
import lib.app.main.feature.util.WebLauncher
import app.analytics.EventTracker
import app.callback.BackCall
import app.util.ViewUtils
import lib.sdk.core.internal.api.control.SdkController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class PopTestActivity : BaseActivity() {
    private val viewModel: MainViewModel by viewModels()
    private var recyclerView: RecyclerView? = null
    /**
     * Labels shown in the list, in order; each label's index is the value the click listener in
     * initData switches on, so inserting or reordering entries shifts which action each button
     * triggers.
     */
    private val masterData = arrayOf(
        "权限弹窗",
        "邀请页说明弹窗",
        "注销账号",
        "重新登录接口",
        "退出登陆",
        "填写邀请码",
        "绑定师傅",
        "拜师奖励",
        "强制更新",
        "普通更新",
        "微信分享",
        "邀请规则",
        "网络错误",
        "实名认证1",
        "实名认证2",
        "停止",
        "输出全部短剧",
        "查询短剧"
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_poptest
    }

    override fun initData() {
        // Items are always treated as changed
        val adapter: ButtonListAdapter = ButtonListAdapter(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return false
            }
        })
        recyclerView = findViewById(R.id.recyclerView)
        ViewUtils.setupView(recyclerView)
        recyclerView!!.addItemDecoration(BorderItemDecoration())
        recyclerView!!.setLayoutManager(LinearLayoutManager(this))
        recyclerView!!.setAdapter(adapter)
        adapter.submitList(listOf(*masterData))
        // notifyItemClicked dereferences this listener, so it has to be registered before any row
        // can be tapped; setting it here in initData does that.
        adapter.setOnItemClickListener(object : BackCall<Int?> {
            override fun back(i: Int?) {
                when (i) {
                    // Index 0 is the privacy prompt; each of its two link callbacks opens the
                    // channel-specific URL in BrowserManorActvity and records a click event under
                    // the same page label, and the trailing empty lambda is passed as the last
                    // argument of showPrivacyDetailPopup.
                    0 -> AgreementDialogs.showPrivacyDetailPopup(this@PopTestActivity, object : AgreementDialogs.AgreementListener {
                        override fun onPrivacyPolicyClick() {
                            // 打开隐私政策页面
                            BrowserManorActvity.start(this@PopTestActivity, AgreementUrls.getPrivacyUrlByChannel())
                            EventTracker.trackClick("首次打开提示", "隐私协议")
                        }

                        override fun onUserAgreementClick() {
                            // 打开用户协议页面
                            BrowserManorActvity.start(this@PopTestActivity, AgreementUrls.getAgreementUrlByChannel())
                            EventTracker.trackClick("首次打开提示", "用户协议")
                        }
                    }) {
                    }

                    // The confirm lambda of the cancel-account popup opens
                    // BusConfData.cancelAccountUrl as a web page.
                    2 -> AgreementDialogs.showCancelAccountPopup(this@PopTestActivity) {
                        WebLauncher.openWebPage(this@PopTestActivity, BusConfData.cancelAccountUrl)
                    }

                    3 -> AgreementDialogs.showLoginExpiredPopup(this@PopTestActivity) {
                    }

                    4 -> AgreementDialogs.showExitPopup(this@PopTestActivity)

                    5 -> AgreementDialogs.showInviterInfo(this@PopTestActivity, null)
                    6 -> {
                        // The popup is built from the tc_inviteinput layout; its config, pop type
                        // and show callback are all set before showIn, because the show callback
                        // is what fills in the inflated views.
                        val popupDialog = PopupDialogFragment.create(R.layout.tc_inviteinput)

                        // 创建 PopConfig 对象
                        val builder = PopConfig.Builder()
                        builder.setTitle("绑定邀请人") // 设置标题

                        // 设置弹窗配置
                        popupDialog.setPopConfig(builder.build())

                        // 设置弹窗类型
                        popupDialog.setPopType(2)

                        // 设置窗口显示回调
                        popupDialog.withShowCall { fragment, parentView, disposable ->
                            val submitButton = parentView.findViewById<TextView>(R.id.submit)
                            // The title view is looked up with an id from the app's R
                            // class, so it resolves only if tc_inviteinput contains a view with
                            // that id.
                            val tvTitle = parentView.findViewById<TextView>(com.ys.ddhj.R.id.textView)
                            val tvReassure = parentView.findViewById<TextView>(R.id.tv_reassure)
                            val closeView = parentView.findViewById<ImageView>(R.id.close_button)
                            val tvOption = parentView.findViewById<TextView>(2131230953)

                            val loginButton = parentView.findViewById<TextView>(R.id.login)

                            // Runs once the popup's view exists: sets the title text, makes the
                            // login view dismiss the fragment, and hides the reassure line.
                            tvTitle.setText("绑定邀请人")
                            loginButton.setOnClickListener { v: View? -> PopupDialogFragment.dismiss(fragment) }
                            tvReassure.visibility = View.GONE
                        }

                        // 显示弹窗
                        popupDialog.showIn(this@PopTestActivity)
                    }

                    7 -> AgreementDialogs.showInviteRewardPopup(this@PopTestActivity, 33) {
                    }

                    // Index 8 runs the update check on a default VmVersion, while index 9 shows
                    // the update dialog directly.
                    8 -> VmVersion.createDefault().checkUpdate(this@PopTestActivity)
                    9 -> VmVersion.createDefault().showUpdateDialog(this@PopTestActivity)
                    10 -> SharePoster.createInstance().setup(this@PopTestActivity, "wechat")
                    11 -> AgreementDialogs.showInviteRules(this@PopTestActivity)
                    12 -> AgreementDialogs.showNetworkErrorPopup(this@PopTestActivity, null)
                    13 -> {
                        val dialog = WarmTipDialog.create(this@PopTestActivity)
                        dialog.show { }
                    }

                    14 -> {
                        val dialog = RealNameDialog.create(this@PopTestActivity)
                        dialog.show()
                    }

                    15 -> SdkController.stopRunner()
                    16 -> {
                        // Query in the background, then write and share the file on the main thread
                        lifecycleScope.launch(Dispatchers.IO) {
                            val datas = JzDatabase.getDatabase().getJzDao().queryAll()
                            withContext(Dispatchers.Main) {
                                // The whole query result is serialized by fastjson into one
                                // string; writeLogFile hands back the written file's path, which
                                // is wrapped in a File and shared through the component from
                                // SharePoster.getWechatComponent. An empty table still yields a
                                // file holding an empty JSON array.
                                val finalJSONStr = JSON.toJSON(datas).toString()
                                PemFileWriter.writeLogFile(finalJSONStr)
                                { pathFile: String ->
                                    SharePoster.shareFileWithComponent(this@PopTestActivity, File(pathFile), SharePoster.getWechatComponent())
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Holds the Button that is itself the row view; the cast in init requires itemView to be a
     * Button, which onCreateViewHolder provides.
     */
    internal inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button

        init {
            this.button = itemView as Button
        }
    }

    /**
     * Binds each label string to a Button built in code and turns taps into the row position
     * delivered through the BackCall given to setOnItemClickListener.
     */
    internal inner class ButtonListAdapter(diffCallback: DiffUtil.ItemCallback<String>) : ListAdapter<String, ButtonViewHolder>(diffCallback) {
        private var clickListener: BackCall<Int?>? = null

        /**
         * Forwards the tapped position to the registered BackCall; clickListener must be non-null
         * by the time any row is clicked.
         */
        private fun notifyItemClicked(pos: Int, view: View) {
            clickListener!!.back(pos)
        }

        public override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            val text = getItem(position)
            holder.button.setText(text)
            // The lambda captures the position passed to this bind call; the list is submitted
            // once in initData and not changed afterwards, so that position equals the label's
            // masterData index.
            holder.button.setOnClickListener(View.OnClickListener { v: View ->
                notifyItemClicked(
                    position,
                    v
                )
            })
        }

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            // Each row button spans the parent's width, wraps its height, and has 10dp padding and
            // bold, centred 18sp text on a white background.
            val button = Button(this@PopTestActivity)
            button.setPadding(ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10))
            button.setTextSize(18f)
            button.setBackgroundColor(Color.WHITE)
            button.getPaint().setFakeBoldText(true)
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = ViewUtils.dp2px(10) // 添加顶部间隔
            button.setLayoutParams(lp)
            button.setGravity(Gravity.CENTER)
            return ButtonViewHolder(button)
        }

        fun setOnItemClickListener(listener: BackCall<Int?>?) {
            this.clickListener = listener
        }
    }

    /**
     * Outlines every visible row in blue with a 2dp stroke, from the left edge across the full
     * RecyclerView width, between the child's top and bottom.
     */
    inner class BorderItemDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            paint.setColor(Color.BLUE) // 画笔颜色
            paint.setStyle(Paint.Style.STROKE) // 设置为描边样式
            paint.setStrokeWidth(ViewUtils.dp2px(2).toFloat()) // 描边宽度
        }

        /**
         * onDraw paints before the children, so each opaque white button covers the part of the
         * stroke that falls inside its bounds; the decoration adds no item offsets, so the gaps
         * between rows come from the buttons' top margin.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.getChildCount()

            for (i in 0..<childCount) {
                val view = parent.getChildAt(i)
                val left = 0f // 左边界
                val top = view.getTop().toFloat() // 顶部边界
                val right = parent.getWidth().toFloat() // 右边界
                val bottom = view.getBottom().toFloat() // 底部边界
                // 画矩形描边
                c.drawRect(left, top, right, bottom, paint)
            }
        }
    }

    companion object {
        /**
         * Opens this screen from the given context with an explicit intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, PopTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
