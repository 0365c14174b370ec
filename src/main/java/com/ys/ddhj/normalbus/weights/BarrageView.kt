/*
 * A ConstraintLayout hosting a DanmakuView that scrolls withdrawal messages right to left.
 * Construction inflates the binding, builds a DanmakuContext and prepares the view with a parser
 * that yields nothing. Playback begins only when the prepared callback fires. Once attached to a
 * window, the view subscribes to VmBarrage.Barrage events through the view-tree lifecycle owner.
 * Each event becomes a live danmaku timed at the view's current playback position. addBarrage
 * dereferences the config and view with !!, so it depends on setupDanmaku having run first.
 */
package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.startup2.NumberFormatter.formatPrice
import com.android.base.bus.channel.receiveEvent
import com.ys.ddhj.aext.net.model.VmBarrage
import app.util.dp
import app.util.initUiConfig
import app.ui.binding.DanmakuBinding
import app.log.Logger
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    var danmakuView: DanmakuView? = null
    private var danmakuConfig: DanmakuContext? = null
    private var provider: BaseDanmakuParser? = null
    var bind: DanmakuBinding
    var mUrl: String
    private val margin :Int
    companion object {
        val tag = "【弹幕】=="
    }
    init {
        // Must come before setupDanmaku, which reads bind.danmakuView.
        bind = DanmakuBinding.inflate(LayoutInflater.from(context), this, true)
        mUrl = ""
        setupDanmaku(context)
        margin = 32.dp
        Color.parseColor("#37302B")
        initUiConfig()

    }

    //设置弹幕的具体配置及样式
    fun setupDanmaku(context: Context) {
         danmakuView = bind.danmakuView
        // Keys 1, 5 and 4 all map to true. The map is handed to preventOverlapping() on the config.
        val overlapFlags = HashMap<Int, Boolean>()
        overlapFlags[1] = true
        overlapFlags[5] = true
        overlapFlags[4] = true
        // Only key 1 gets a line limit, of 3; no other key has an entry in this map.
        val maxLinesByType = HashMap<Int, Int>()
        maxLinesByType[1] = 3
        danmakuConfig = DanmakuContext.create()
        danmakuConfig!!.apply {
            setDanmakuStyle(2, 3f)
            setDuplicateMergingEnabled(false)
            setScrollSpeedFactor(1.5f)
            setScaleTextSize(1.2f)
            setMaximumLines(maxLinesByType)
            preventOverlapping(overlapFlags)
            setDanmakuMargin(40)
        }

        // parse() returns an empty Danmakus, so nothing is preloaded; every item shown arrives
        // later through addBarrage.
        provider = BarrageProvider()
        danmakuView!!.setCallback(object : DrawHandler.Callback {
            // start() is only invoked from this ready callback.
            override fun prepared() {
                Logger.loge(tag, "准备好了")
                danmakuView!!.start()
            }

            override fun drawingFinished() {

            }

            override fun updateTimer(timer: DanmakuTimer) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku) {


            }
        })

        // Receives the config and parser built above; the callback installed just before is what
        // later starts playback.
        danmakuView?.prepare(provider, danmakuConfig)
        danmakuView?.showFPS(false)
        danmakuView?.enableDanmakuDrawingCache(true)


    }





    /**
     * Subscribes again on every attach. When no lifecycle owner is found in the view tree, the ?.
     * call skips the subscription and no barrages arrive.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // the page's withdrawals (WithdrawFragment.sendBarrage) come here while the page's view lives
        findViewTreeLifecycleOwner()?.receiveEvent<VmBarrage.Barrage> { addBarrage(it) }
    }

    fun addBarrage(barrage: VmBarrage.Barrage) {
        val danmaku = danmakuConfig!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        // The text is the name, a fixed phrase, then the cash formatted through formatPrice.
        danmaku.text = "${barrage.name}成功提现${formatPrice(barrage.cash)}"
        danmaku.textColor = Color.parseColor("#37302B")
        danmaku.textSize = 14.dp.toFloat()
        danmaku.padding = 5
        // Live and stamped with currentTime, so the item is due at the current playback position
        // instead of on a parsed timeline.
        danmaku.isLive = true
        danmaku.setTime(danmakuView!!.currentTime)
        danmakuView!!.addDanmaku(danmaku)
    }

    class BarrageProvider : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }





}
