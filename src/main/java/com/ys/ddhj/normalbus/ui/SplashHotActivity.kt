/*
 * Hot-start splash screen that loads a splash ad into splash_ad_container and at the same time
 * runs a timeout countdown. Once ad data arrives, the countdown is cancelled and the ad callbacks
 * (onStart, onFinish or the fail callback) finish the screen. If no ad data arrives, the
 * countdown's onFinish finishes it. countDownTimer is the shared state: it is created in
 * startCountDown, cleared by cancelCountDown or when it fires, and cancelled in onDestroy.
 */
package com.ys.ddhj.normalbus.ui

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.widget.FrameLayout
import app.ads.sdk.AdSdkManager
import app.ads.callback.AdCallbackBase
import ad.display.SplashAd
import app.config.BusConfData
import app.analytics.EventTracker
import app.env.AdSlotIds
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.ys.ddhj.normalbus.base.BaseActivity
import com.ys.ddhj.R

class SplashHotActivity : BaseActivity() {
    private var countDownTimer: SplashCountDownTimer? = null
    private var adContainer: FrameLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_splash_hot
    }

    /**
     * The same label serves as the ad position passed to SplashAd.create and as the page-view
     * event name.
     */
    fun getAdPosition(): String {
        return "hotSplash"
    }

    override fun initData() {
        adContainer = findViewById(R.id.splash_ad_container)
        loadSplashAd()
        startCountDown()
        EventTracker.trackPageView(getAdPosition())
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        AdSdkManager.reinitIfNeeded()
        val splashAd = SplashAd.create(
            this,
            getAdPosition(),
            0,
            adContainer,
            AdSlotIds.splashSlot,
            object : AdCallbackBase() {
                override fun onStart() {
                    closeSplash()
                }

                override fun onFinish() {
                    closeSplash()
                }
            }
        )
        // The load and fail callbacks are attached before loadSplashAd starts the request.
        splashAd.setLoadCallback { data: CAdSplashData<*>? -> this.onAdDataReceived(data) }
        splashAd.setFailCallback { message: String? -> this.onAdError(message) }
        splashAd.loadSplashAd()
    }

    /**
     * 广告数据接收回调
     */
    private fun onAdDataReceived(data: CAdSplashData<*>?) {
        cancelCountDown()
    }

    private fun onAdError(message: String?) {
        closeSplash()
    }

    /**
     * 关闭开屏页面
     */
    private fun closeSplash() {
        // Both the timer path and the ad path can call this, so the isDestroyed check keeps a late
        // callback from calling finish on an activity that is already destroyed.
        if (!isDestroyed()) {
            finish()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        try {
            // The null check keeps a repeated call from starting a second timer while one is still
            // pending.
            if (countDownTimer == null) {
                // The timeout comes from BusConfData.splashAdTimeOut with one-second ticks.
                // onTick does nothing, so only the final onFinish matters.
                countDownTimer = SplashCountDownTimer(BusConfData.splashAdTimeOut, 1000L)

                if (countDownTimer != null) {
                    countDownTimer!!.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps the timer's onFinish from calling closeSplash after the activity
        // is destroyed.
        cancelCountDown()
        super.onDestroy()
    }

    /**
     * 倒计时Timer
     */
    private inner class SplashCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            closeSplash()
            // Clearing the field turns a later cancelCountDown, such as the one in onDestroy, into
            // a no-op.
            countDownTimer = null
        }
    }

    companion object {
        fun start(activity: Activity?) {
            if (activity != null) {
                val intent = Intent(activity, SplashHotActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
