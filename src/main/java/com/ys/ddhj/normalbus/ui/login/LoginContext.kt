/*
 * Binds a login presenter to an Android Lifecycle: construction registers the object as an
 * observer and creates one CompositeDisposable, which the ApiClient and, through attachView, the
 * presenter share. ON_RESUME is forwarded to the presenter, and ON_DESTROY clears and drops the
 * disposables and then unregisters the presenter.
 */
package com.ys.ddhj.normalbus.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.login.ApiClient
import app.login.LoginPresenter
import app.login.LoginView
import app.login.WeChatLoginPresenter
import io.reactivex.disposables.CompositeDisposable
import app.log.Logger

class LoginContext(val lifecycle: Lifecycle) : LifecycleObserver {
    /**
     * Set to null by destory, so an attachView call after destruction hands the presenter null.
     */
    var disposables: CompositeDisposable? = null
    val requestManager: ApiClient

    init {
        lifecycle.addObserver(this)
        disposables = CompositeDisposable()
        // The !! holds because disposables is assigned on the line above.
        requestManager = ApiClient(disposables!!)
    }

    // created after the disposables and the request manager
    val presenter: LoginPresenter = WeChatLoginPresenter()

    // starts the login flow
    fun startLogin() {
        presenter.startLogin()
    }

    // skips the login
    fun skipLogin() {
        presenter.skipLogin()
    }

    fun attachView(view: LoginView) {
        presenter.attach(view, disposables, requestManager)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        disposables?.clear()
        disposables = null
        presenter.unregister()
        Logger.log("destory")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        presenter.onResume()
        Logger.log("resume")
    }
}
