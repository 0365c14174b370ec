/*
 * Holds version-update data and drives the upgrade prompt: checkUpdate chooses between a
 * forced-upgrade popup and a delayed suggestion popup, and either path starts a download whose
 * progress the shared callback shows in a dialog. The activity passed to checkUpdate or
 * showUpdateDialog is kept in a field that the callback reads when the download becomes ready, so
 * one of them must run before a download starts. Fields marked @Transient are skipped by
 * serializers that honour the transient modifier.
 */
package com.ys.ddhj.normalbus.network.model

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import app.agreement.dialog.AgreementDialogs
import app.analytics.EventTracker
import app.update.DownloadDialog
import app.util.ToastUtil
import app.util.download.DownloadListener
import app.util.download.DownloadManager
import com.android.base.bus.base.BaseVm
import java.io.File

/**
 * 版本更新信息
 */
class VmVersion : BaseVm() {

    @Transient
    private var activity: Activity? = null

    @Transient
    private var handler: Handler? = null

    //描述
    var desc: String = ""
    //下载地址
    var url: String = ""
    //版本编码
    var version: String = ""
    //展示版本
    var versionDot: String = ""
    //更新收到 1 强制升级；0 提示升级；-1 无升级
    var updateFlag: Int = 0

    @Transient
    private val callback = object : DownloadListener.Callback {
        // Created in onReady only when an activity is stored; without it, later progress and
        // success calls return early.
        private var dialog: DownloadDialog? = null

        override fun onReady(size: Long) {
            activity?.let {
                dialog = DownloadDialog(it)
                dialog!!.setVersionText(versionDot)
                dialog!!.show()
            }
        }

        override fun onLoading(loaded: Long, total: Long) {
            val downloadDialog = dialog ?: return
            // A zero total would make the Long division throw, so this progress update is dropped.
            if (total == 0L) return
            // Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes gives
            // 51200 / 2048 = 25.
            val percent = 100 * loaded / total
            downloadDialog.setProgress(percent.toInt())
        }

        override fun onSuccess(file: File) {
            val downloadDialog = dialog ?: return
            downloadDialog.dismiss()
        }

        override fun onFailure(failureMessage: String) {
        }
    }

    /**
     * 更新
     */
    fun showUpdateDialog(activity: Activity) {
        this.activity = activity
        AgreementDialogs.showUpgradeSuggestPopup(activity, desc,
                {
                    DownloadManager.instance().download(url, version, callback)
                    ToastUtil.showToast("正在更新")
                    EventTracker.trackClick("建议升级", "现在升级")
                },
                { }
        )
    }

    /**
     * 是否有更新
     */
    fun isUpdateAvailable(): Boolean {
        // The empty check comes first so toInt is not reached on ""; e.g. version "109" with flag
        // 1 passes, as does flag 0, while flag -1 fails.
        return !TextUtils.equals("", version)
                && version.toInt() > 103
                && updateFlag >= 0
    }

    fun checkUpdate(activity: Activity?) {
        this.activity = activity
        // The field is assigned even when null, clearing any earlier activity before returning.
        activity ?: return
        if (isUpdateAvailable()) {
            if (updateFlag == 1)
            //强制升级
                AgreementDialogs.showForceUpgradePopup(
                        activity,
                        {
                            DownloadManager.instance().download(url, version, callback)
                            ToastUtil.showToast("正在更新")
                            EventTracker.trackClick("强制升级", "现在升级")
                        },
                        {
                            EventTracker.trackClick("强制升级", "退出应用")
                            activity.finish()
                        })
            else {
                //提示升级
                if (handler == null) {
                    // Handler() binds to the calling thread's Looper, so this path needs a thread
                    // with one, usually the main thread.
                    handler = Handler()
                }
                // Delays the suggestion popup by 2000 ms.
                handler!!.postDelayed({
                    showUpdateDialog(activity) }, 2000)
            }
        }
    }

    companion object {
        /**
         * Builds a fixed forced-upgrade record that isUpdateAvailable accepts, since 109 > 103 and
         * the flag is 1.
         */
        fun createDefault():VmVersion {
            return VmVersion().apply {
                desc =   "1.设备更稳定\n2.计步更准确\n3.更好用\n4.更新奖励"
                version = "109"
                versionDot = "v1.0.9"
                updateFlag = 1
                url = "https://downloads.example/app/latest.apk"
            }

        }
    }
}
