/*
 * Base class for activities that runs one fixed onCreate sequence. It checks for a duplicate
 * launch, sets the layout, marks the lifecycle CREATED and pushes the activity onto ActivityStack.
 * It then creates a CompositeDisposable, styles the system bars, optionally reinitializes the ad
 * SDK, and finally calls the subclass's initData. onDestroy undoes the stack push and disposes
 * subscriptions, and onStart moves the hand-held lifecycle registry to STARTED. Subclasses supply
 * getLayoutId and initData, and may override isPreloadEnabled and shouldFinishDuplicate.
 */
package com.ys.ddhj.normalbus.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ads.manager.ActivityStack
import app.ads.sdk.AdSdkManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.R
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), LifecycleOwner {

    /**
     * Holds the LifecycleRegistry behind the lifecycle getter; states are set by hand in onCreate
     * and onStart only.
     */
    var lifecycleRegistry: LifecycleRegistry? = null
    var disposable: CompositeDisposable? = null

    /**
     * Created lazily because the framework reads the property during construction, before
     * onCreate; that one registry is kept for the activity's life.
     */
    override val lifecycle: Lifecycle
        get() {
            if (lifecycleRegistry == null) {
                lifecycleRegistry = LifecycleRegistry(this)
            }
            return lifecycleRegistry!!
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-root instance launched again from the launcher, or brought to the front, is
        // finished before setContentView. No later step runs for it, so it is never pushed onto
        // ActivityStack.
        if (shouldFinishDuplicate() && !isTaskRoot) {
            val intent = getIntent()
            if (intent != null) {
                val action = intent.getAction()
                val flags: Int = intent.getFlags()
                if (flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0 || (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                            && Intent.ACTION_MAIN == action)
                ) {
                    finish()
                    return
                }
            }
        }

        setContentView(getLayoutId())
        // Keeps the registry the getter created during construction, with the observers the
        // framework added to it then.
        (lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // Paired with the remove in onDestroy; an activity finished by the duplicate check above
        // never reaches this push.
        ActivityStack.getInstance().push(this)

        // A fresh container is made per onCreate; subclasses add subscriptions here so onDestroy
        // can dispose them together.
        disposable = CompositeDisposable()
        initImmersionBar()
        // Subclasses return false from isPreloadEnabled to skip AdSdkManager.reinitIfNeeded for
        // their screen.
        if (isPreloadEnabled()) {
            AdSdkManager.reinitIfNeeded()
        }
        // initData runs after the layout, bars and disposable exist, so subclasses may use all
        // three.
        initData()
        onPostCreate()

    }

    open fun isPreloadEnabled(): Boolean = true


    open fun shouldFinishDuplicate(): Boolean = false

    public override fun onDestroy() {
        // Removed from ActivityStack before super.onDestroy, mirroring the push in onCreate.
        ActivityStack.getInstance().remove(this)
        super.onDestroy()
        // Disposes and clears, then nulls the field, so a second onDestroy call skips this block.
        if (disposable != null) {
            disposable!!.dispose()
            disposable!!.clear()
            disposable = null
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onSaveInstanceState(outState: Bundle) {
    }

    public override fun onStart() {
        super.onStart()
        // Only a registry already created by the getter is moved to STARTED; no registry is made
        // here.
        if (lifecycleRegistry != null) {
            lifecycleRegistry!!.currentState = Lifecycle.State.STARTED
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initData()

    /**
     * The result is cast to the caller's requested type T; a wrong type fails only when the caller
     * uses the value.
     */
    fun <T : View?> findView(id: Int): T? {
        return super<AppCompatActivity>.findViewById(id)
    }


    fun onPostCreate() {
    }


    /**
     * 是否全屏
     */
    fun isFullScreen(): Boolean {
        return true
    }

    fun initImmersionBar() {
        // Both branches hide the navigation bar and use dark status-bar text; the second also fits
        // system windows and colors the status bar white.
        if (isFullScreen()) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarEnable(true)
                .fullScreen(true)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .init()

        } else {
            ImmersionBar.with(this)
                .navigationBarEnable(true)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarColor(R.color.white)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init()
        }
    }

    fun startActivity(clazz: Class<*>?) {
        startActivity(Intent(this, clazz))
    }

    fun startActivity(clazz: Class<*>?, bundle: Bundle?) {
        val intent = Intent()
        // A null clazz throws here; extras are copied only when a bundle is given.
        intent.setClass(this, clazz!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }
}
