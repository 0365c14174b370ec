package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.core.util.dp
import app.base.core.util.initUiConfig
import app.ui.binding.DanmakuBinding
import i.a.a.a.c_2
import i.a.a.b.a.f_2
import i.a.a.b.a.l_2
import i.a.a.b.a.r.d_2
import i.a.a.b.b.a
import app.log.Logger
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Hosts the DanmakuView from the inflated binding and configures it once, during construction.
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    var danmakuView: DanmakuView? = null
    private var danmakuConfig: d_2? = null
    private var provider: a? = null
    var bind: DanmakuBinding
    var mUrl: String
    private val margin :Int
    companion object {
        val tag = "【弹幕】=="
    }
    init {
        // The binding must be inflated before setupDanmaku runs, because setup reads
        // bind.danmakuView.
        bind = DanmakuBinding.inflate(LayoutInflater.from(context), this, true)
        mUrl = ""
        setupDanmaku(context)
        // margin is assigned after setupDanmaku, so setup code cannot use it.
        margin = 32.dp
        Color.parseColor("#37302B")
        initUiConfig()

    }

    //设置弹幕的具体配置及样式
    fun setupDanmaku(context: Context) {
         danmakuView = bind.danmakuView
        // Keys 1, 5 and 4 all map to true. The map is handed to l() on the config.
        val maxLinesPair = HashMap<Int, Boolean>()
        maxLinesPair[1] = true
        maxLinesPair[5] = true
        maxLinesPair[4] = true
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[1] = 3
        // The config is created and fully filled in before it is passed to the view together with
        // the provider.
        danmakuConfig = d_2.e()
        danmakuConfig!!.apply {
            o(2, 3f)
            p(false)
            t(1.5f)
            s(1.2f)
            r(overlappingEnablePair)
            l(maxLinesPair)
            n(40)
        }

        provider = BarrageProvider()
        danmakuView!!.setCallback(object : c_2.d_2 {
            // n() is only invoked from this ready callback.
            override fun c() {
                Logger.loge(tag, "准备好了")
                danmakuView!!.n()
            }

            override fun a() {

            }

            override fun b(timer: f_2) {

            }

            override fun d(danmaku: i.a.a.b.a.d_2) {


            }
        })

        // Provider and config must both exist before this call. Playback is only started from the
        // ready callback above.
        danmakuView?.l(provider, danmakuConfig)
        danmakuView?.m(false)
        danmakuView?.d(true)


    }





    class BarrageProvider : a() {
        override fun d(): l_2 {
            return i.a.a.b.a.r.f_2()
        }
    }





}
