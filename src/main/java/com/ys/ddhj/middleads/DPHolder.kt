/*
 * Initializes the content SDK once per process through a single shared instance, and retries after
 * failed initialization. The init listener calls initSdk again while fewer than three retries have
 * been counted. Success, or a failure after the retries run out, is posted to AnalyticsTracker as
 * an InitState.
 */
package com.ys.ddhj.middleads

import android.app.Application
import app.ads.init.InitState
import com.android.base.bus.base.BaseVm
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import app.channel.AnalyticsTracker

class DPHolder private constructor() : BaseVm() {
    /**
     * Counts retries across every initSdk call on the singleton and is never reset. Failures while
     * it is 0, 1 and 2 each trigger one more attempt; a failure seen at 3 posts InitState(false).
     */
    private var num = 0

    companion object {
        val instance: DPHolder = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder: DPHolder = DPHolder()
    }

    /**
     * 初始化dp Sdk
     */
    fun initSdk(context: Application) {
        timber.log.Timber.d("DPHolder=init")
        DPSdk.init(
            context, "SDK_Setting_5438281.json", DPSdkConfig.Builder()
                .debug(true)
                .needInitAppLog(false)
                .initListener { isSuccess: Boolean, s: String? ->
                    timber.log.Timber.d("DPHolder=init result" + s + "=" + isSuccess)
                    // initSdk is called before num is incremented, so the count reflects attempts
                    // already started.
                    if (!isSuccess && this.num < 3) {
                        initSdk(context)
                        this.num += 1
                    } else try {
                        AnalyticsTracker.post(InitState(isSuccess))
                    } catch (e: Exception) {
                    }
                }
                .build()
        )

    }
}
