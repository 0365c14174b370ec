/*
 * Application subclass that gives the base application its host URL, app ids and API environment,
 * then sets up global libraries. initCurrent picks the build type from the stored API environment.
 * initApp creates the LiftManager, sends unhandled RxJava errors to the logger, lowers Glide's
 * memory category and sets the video player factory. The companion registers refresh-layout
 * defaults once, when the class loads, and gives static access to the app instance.
 */
package com.ys.ddhj

import app.api.game.GameApi
import app.env.AppConfig
import app.net.api.AdApi
import app.ads.manager.ApkChannelHelper
import app.config.LocalSpData
import app.config.UserData
import app.ids.AppIds
import app.common.StringUtils
import app.util.MemoryCache
import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ys.ddhj.normalbus.helper.LiftManager
import com.ys.ddhj.normalbus.helper.component.broadcast.AppInstallReceiver
import app.log.Logger
import io.reactivex.plugins.RxJavaPlugins
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : BaseApp() {
    lateinit var liftManager: LiftManager

    override val isDebug: Boolean
        get() = false

    override fun initHostUrl(): String = AppConfig.bubuduoApiUrl

    override fun initAppInfo(): AppIds = AppIds("ddhj", 740)

    override fun initCurrent() {
        val env = LocalSpData.apiEnv
        // An empty stored value gives "release"; any other value is copied into buildType
        // unchanged.
        if (StringUtils.isEmpty(env)) AppConfig.buildType = "release" else AppConfig.buildType = env
    }

    override fun initApp() {
        liftManager = LiftManager(this)
        // Without a global handler, RxJava rethrows errors that reach no subscriber, which can
        // crash the process; here they are only logged.
        RxJavaPlugins.setErrorHandler(::onRxError)
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)
        ApkChannelHelper.getChannel(this)
        initVideoPlayer()
    }

    fun initVideoPlayer() {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setAdaptCutout(false)
                .build()
        )
    }

    companion object {
        // Default header and footer for every SmartRefreshLayout in the app.
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                MaterialHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).apply {
                    setTextSizeTitle(20f)
                }
            }
        }

        fun getAppContext() = BaseApp.getContext()
        fun setDebugMode(debug: Boolean) {
            // Turns debug on or off for the base app and logging for both API clients, all in one
            // call.
            BaseApp.setDebug(debug)
            GameApi.setLogEnabled(debug)
            AdApi.setLogEnabled(debug)
        }

        val liftManager: LiftManager
            get() = (getAppContext() as App).liftManager

        private fun onRxError(e: Throwable?) {
            Logger.error("RxJava-ErrorHandler", if (e != null) e.message else "subscriber error")
        }

        fun reset() {
            if (UserData.isNewUser) {
                UserData.isNewUser = false
            }
            System.currentTimeMillis()
            MemoryCache.getInstance().clearEntries()
            AppInstallReceiver.clearPending()
        }
    }
}
