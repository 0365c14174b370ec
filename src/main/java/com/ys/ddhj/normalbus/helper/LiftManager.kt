/*
 * Watches whole-app foreground and background transitions through ProcessLifecycleOwner, and
 * tracks the started or resumed activity through activity callbacks. When the app goes to the
 * background, it reports the foreground duration and, where allowed, schedules a runnable that
 * sets hotSplashDue after BusConfData.hotTime seconds. When the app returns, SplashHotActivity is
 * shown over the current activity if that flag became true, and any still-pending runnable is
 * cancelled. The flag is cleared at every ON_PAUSE, so each return is judged only on the time
 * since the last background entry.
 */
package com.ys.ddhj.normalbus.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.EventTracker
import app.config.AppInfoData
import app.config.BusConfData
import app.env.ChannelChecker
import app.net.api.AppApi
import com.ys.ddhj.App
import com.ys.ddhj.normalbus.ui.SplashHotActivity
import java.lang.ref.WeakReference

class LiftManager(private val myApplication : App ) : LifecycleObserver, Application.ActivityLifecycleCallbacks {


     /**
      * Wall-clock milliseconds at the last ON_START; ON_PAUSE subtracts it to get the foreground
      * span.
      */
     var lastForegroundTime: Long = 0
         private set
     private var hotSplashDue: Boolean = false
    /**
     * Non-null only from an ON_PAUSE that scheduled the runnable until the next ON_START clears
     * it.
     */
    private var handler: Handler? = null

    init {
        // Registration happens in the constructor, so one LiftManager receives both kinds of
        // events for the whole app.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

     /**
      * True from process ON_PAUSE until the next ON_RESUME.
      */
     var isPaused: Boolean = false
         private set
     private var currentActivity: Activity? = null

    /**
     * 判断是否可以展示开屏页
     */
    fun canShowSplash(): Boolean {
        // Shows only over a started activity, once the configured time in the background has passed.
        return currentActivity != null && this.hotSplashDue && !AppInfoData.isTfCheck()

    }
   /**
    * Starts SplashHotActivity from the most recently started or resumed activity only when
    * canShowSplash allows it.
    */
   fun tryShowSplashHot() {
        val canShow = this.canShowSplash()
        timber.log.Timber.d("是否可以splashHotActivity=$canShow")
        if (canShow) {
            SplashHotActivity.start(currentActivity)
        }
    }

    private val delaySplashRunnable = Runnable {
        hotSplashDue = true
    }





    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        timber.log.Timber.d("onActivityCreated=${activity.localClassName}")

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on any activity's destruction, so no splash can show until another activity
        // starts or resumes.
        currentActivity = null
        timber.log.Timber.d("onActivityDestroyed=${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        timber.log.Timber.d("onActivityPaused=${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference<Activity>(activity).get()
        timber.log.Timber.d("onActivityResumed=${activity.localClassName}")

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference<Activity>(activity).get()
    }

    override fun onActivityStopped(activity: Activity) {

    }
     @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        timber.log.Timber.d("ON_CREATE")
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Cleared first so a splash needs the full delay to elapse again during this background
        // period.
        hotSplashDue = false
        isPaused = true
        timber.log.Timber.d("onPause")
        val presentTime=System.currentTimeMillis()

        // Integer division truncates to whole seconds: foreground from 10,000 ms to 75,500 ms
        // reports 65.
        AppApi.getInstance()
            .updateLastTime((presentTime-lastForegroundTime)/1000)
            .subscribe()
        // Receives the raw start, end and millisecond difference, 65,500 in the same example.
        EventTracker.trackUsage(lastForegroundTime,presentTime,(presentTime-lastForegroundTime))
        // In a restricted region nothing is scheduled, so hotSplashDue stays false and no hot
        // splash shows.
        if (!ChannelChecker.isRestrictedRegion) {
            val hotSplashDelay = BusConfData.hotTime
            timber.log.Timber.d("多少秒之后可以开屏=$hotSplashDelay")
            if (hotSplashDelay > 0) {
                // Handler() binds to the calling thread's Looper, so the runnable later runs on
                // the thread delivering lifecycle events.
                handler = Handler()
                // hotSplashDelay is in seconds; e.g. 30 posts the runnable after 30,000 ms. Zero or below
                // never re-enables hotSplashDue.
                handler?.postDelayed(delaySplashRunnable, hotSplashDelay * 1000)
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        timber.log.Timber.d("应用展示onResume")
        isPaused = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        timber.log.Timber.d("应用展示onStart")
        // Recorded before the splash check so the next ON_PAUSE measures from this return.
        this.lastForegroundTime=System.currentTimeMillis()

        // Runs before the cancel below so that hotSplashDue still reflects whether the delay
        // elapsed.
        tryShowSplashHot()

        // Returning before the delay elapses cancels the runnable, leaving hotSplashDue false.
        handler?.let {
            it.removeCallbacks(
                delaySplashRunnable
            )
            handler = null
        }
    }

}
