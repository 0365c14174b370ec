package com.android.base.application

import android.app.Application
import android.content.Context
import app.ids.AppIds
import app.log.LogPrinter
import app.log.LogTree
import com.tencent.mmkv.MMKV
import timber.log.Timber

/** Application base: holds the app instance and runs the subclass's start-up steps in order. */
abstract class BaseApp : Application() {

    open val isDebug: Boolean
        get() = false

    abstract fun initCurrent()

    abstract fun initHostUrl(): String

    abstract fun initAppInfo(): AppIds

    abstract fun initApp()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here, before onCreate, so instance() already works for anything created between the
        // two calls.
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // Initialized before the subclass steps so they can use MMKV storage.
        MMKV.initialize(this)
        // Plants LogTree only if no tree exists yet, so logs are never printed twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(LogTree())
        }
        setDebug(isDebug)
        // Order matters: initApp sees hostUrl and appInfo, but initCurrent still sees the empty
        // URL and a default AppIds.
        initCurrent()
        hostUrl = initHostUrl()
        appInfo = initAppInfo()
        initApp()
    }

    companion object {
        /**
         * Reading it before attachBaseContext throws UninitializedPropertyAccessException.
         */
        private lateinit var app: BaseApp

        var hostUrl: String = ""
            private set

        var appInfo: AppIds = AppIds()
            private set

        @JvmStatic
        fun instance(): Application = app

        @JvmStatic
        fun app(): Application = app

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun setDebug(debug: Boolean) {
            LogPrinter.setEnabled(debug)
        }
    }
}
