package com.ys.ddhj.normalbus.ui.zhuxiao

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BasePageFragment
import app.config.AppInfoData
import app.config.LocalSpData
import app.config.UserData
import app.env.AppConfig
import app.env.ChannelChecker
import app.ui.binding.SettingsScrollBinding
import app.util2.NavControllerFinder
import com.ys.ddhj.App
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.ui.PopTestActivity

/** 注销页双击彩蛋进入的调试设置页：日志开关、接口环境、设备信息和弹窗测试页入口 */
class EasterAggFragment : BasePageFragment<SettingsScrollBinding>() {
    override val pageName: String get() = "设置"
    override val pageId: Int get() = R.id.easterAggFragment

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SettingsScrollBinding = SettingsScrollBinding.inflate(inflater, container, false)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.firstSwitch.text = "广告日志"
        binding.firstSwitch.isChecked = LocalSpData.isShowAdLog
        binding.firstSwitch.setOnCheckedChangeListener { _, checked -> LocalSpData.isShowAdLog = checked }
        binding.secondSwitch.text = "应用日志"
        binding.secondSwitch.isChecked = LocalSpData.isShowAppLog
        binding.secondSwitch.setOnCheckedChangeListener { _, checked ->
            LocalSpData.isShowAppLog = checked
            App.setDebugMode(checked)
        }
        // The stored environment is read by App.initCurrent, so a switch takes effect on the next start.
        showEnv()
        binding.button.setOnClickListener {
            LocalSpData.apiEnv = if (LocalSpData.apiEnv == "debug") "release" else "debug"
            showEnv()
        }
        binding.firstText.text = "userId：${UserData.userId}"
        binding.secondText.text = "accessKey：${UserData.accessKey}"
        binding.thirdText.text = "channel：${AppInfoData.channel}"
        binding.fourthText.text = "oldChannel：${AppInfoData.oldChannel}"
        binding.fifthText.text = "deviceId：${AppInfoData.deviceId}"
        binding.sixthText.text = "androidId：${AppInfoData.androidId}"
        binding.seventhText.text = "oaid：${AppInfoData.oaid}"
        binding.eighthText.text = "env：${AppConfig.envName}"
        binding.ninthText.text = "api：${AppConfig.bubuduoApiUrl}"
        binding.tenthText.text = "version：1.0.3，审核渠道：${ChannelChecker.isTargetChannel}"
        binding.eleventhText.text = "弹窗测试"
        binding.eleventhText.setOnClickListener { startActivity(Intent(requireContext(), PopTestActivity::class.java)) }
    }

    private fun showEnv() {
        binding.button.text = "接口环境：${LocalSpData.apiEnv.ifEmpty { "release" }}（重启生效）"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        NavControllerFinder.find(this, pageId)?.navigateUp()
    }
}
