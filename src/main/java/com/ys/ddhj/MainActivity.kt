package com.ys.ddhj

import android.content.Intent
import android.os.SystemClock
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.agreement.dialog.AgreementDialogs
import app.main.viewmodel.MainViewModel
import app.ui.binding.LunPanBinding
import app.util.ToastUtil
import app.util.hide
import app.util.show
import com.android.base.bus.channel.observeEvent
import com.android.base.bus.channel.sendTag
import com.android.base.bus.noreplace.NoReplaceNavHostFragment
import com.ys.ddhj.normalbus.base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 启动页和主页面的宿主：承载主导航图，页面之间共享同一个 MainViewModel
 */
class MainActivity : BaseActivity() {
    val viewModel: MainViewModel by viewModels()
    lateinit var binding: LunPanBinding

    private var lastBackTime: Long? = null
    private val lotteryJobs = ArrayList<Job>()

    override fun getLayoutId(): Int = R.layout.activity_main

    // 从桌面再次启动时回到已有的任务
    override fun shouldFinishDuplicate(): Boolean = true

    override fun initData() {
        binding = LunPanBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.lunPanView.hide()
        val navHost = NoReplaceNavHostFragment.create(R.navigation.nav_main)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commitNow()
        lifecycleScope.launch { ManageDataCollector(this@MainActivity).collect() }
        // 主页按页面模式 2 先打开欢迎页
        viewModel.setPageMode()
        // 登录过期（接口返回 401）：提示后去登录页重新登录
        observeEvent(arrayOf("event_401")) {
            AgreementDialogs.showLoginExpiredPopup(this) { viewModel.setLoginPageMode() }
        }
    }

    /**
     * 首次进入主页时启动转盘的各个收集器，之后再进入主页不重复启动
     */
    fun initAll() {
        if (lotteryJobs.isNotEmpty()) return
        binding.lunPanView.show()
        lotteryJobs.add(lifecycleScope.launch { LotteryFlagCollector(this@MainActivity).collect() })
        lotteryJobs.add(lifecycleScope.launch { LotteryRoundCollector(this@MainActivity).collect() })
        lotteryJobs.add(lifecycleScope.launch { ReportCollector(this@MainActivity).collect() })
        lotteryJobs.add(lifecycleScope.launch { LotteryMessageCollector(this@MainActivity).collect() })
        lotteryJobs.add(lifecycleScope.launch { LotteryEnabledCollector(this@MainActivity).collect() })
        // 转盘进度 (角度) 画成圆环
        viewModel.getProgressLive().observe(this) { binding.lunPanView.setProgress(it / 360f) }
    }

    // 转满的圈数交给上报，领取转盘红包
    fun handleDrawResult(value: Int?) {
        if (value != null && value > 0) {
            viewModel.getCircleCount().value = value
        }
    }

    fun stopLottery() {
        viewModel.setLotteryActive(false)
    }

    // 两秒内连按两次返回键退出
    fun tryFinish() {
        val now = SystemClock.elapsedRealtime()
        val last = lastBackTime
        if (last != null && now - last <= 2000) {
            finish()
        } else {
            lastBackTime = now
            ToastUtil.show("再按一次退出程序")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从权限设置页返回
        if (requestCode == 3000) {
            sendTag("EVENT_PERMISSION_BACK")
        }
    }
}
