/*
 * Flies seven copies of a reward bitmap from the middle of a transparent surface to a target
 * screen point, then wipes the surface. playRewardAnimation posts the target to a background
 * HandlerThread, whose handler exists only after surfaceCreated. That thread starts a
 * ValueAnimator whose updates move the images and redraw every active image. When the animation
 * ends, a main-thread handler runs the matching end callback. A clear message queued 2 seconds
 * after the start erases the last frame. onSizeChanged must run first, since it sets the start
 * point and the seven end points.
 */
package com.ys.ddhj.normalbus.weights

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.startup2.NumberFormatter
import com.ys.ddhj.normalbus.R
import app.log.Logger
import java.util.Random

class RewardAnimationView(context: Context?, attr: AttributeSet?) : SurfaceView(context,attr),SurfaceHolder.Callback {

    private var running = false
    private lateinit var mHandler: Handler
    private lateinit var rbEndCall: EndCallback
    private lateinit var ybEndCall: EndCallback
    private lateinit var wxEndCall: EndCallback
    private var width = 0 // view宽度
    private var height = 0 // view高度
    private var centerX = 0f //中心点
    private var centerY = 0f //中心点
    private var startX = 0f //  起始x
    private var startY = 0f // 起始y
    private val paint = Paint()
    /**
     * Shared by every frame; overlapping animations each add seven images and remove their own
     * when they end.
     */
    private var activeImages = arrayListOf<FlyingImage>()
    /**
     * Filled by onSizeChanged; the update listener indexes it with image indexes 0 to 6, so it
     * needs seven entries before any animation runs.
     */
    private var endPoints = arrayListOf<FlyingImage>()
    /**
     * Started in init; quit when the view leaves its window, and a new one started if the view is
     * attached again.
     */
    private var handlerThread = HandlerThread(RewardAnimationView::class.java.name)
    private val circlePath = Path() // 动画圆形路径
    private val pathMeasure = PathMeasure()
    private var posBuffer = FloatArray(2)
    private var tanBuffer = FloatArray(2)
    private var random = Random()
    private var rbBitmap: Bitmap
    private var ybBitmap: Bitmap
    private var wxBitmap: Bitmap
    private val uiHandler: Handler
    init {
        handlerThread.start()
        rbBitmap = BitmapFactory.decodeResource(context?.resources,R.drawable.rb_room)
        ybBitmap = BitmapFactory.decodeResource(context?.resources,R.drawable.rb_room)
        wxBitmap = BitmapFactory.decodeResource(context?.resources,R.drawable.reward_wx)
        holder.setFormat(PixelFormat.TRANSLUCENT)//设置画布  背景透明
        // Draws the surface above the window; with the translucent format, cleared pixels let the
        // views beneath show through.
        setZOrderOnTop(true)
        holder.addCallback(this)
        val mainLooper = Looper.getMainLooper()
        // Moves end codes from the background thread to the main thread, so the end callbacks run
        // there; the isInitialized checks skip callbacks that were never set.
        uiHandler = object : Handler(mainLooper){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what){
                    22 -> if (::rbEndCall.isInitialized) {
                        rbEndCall.end()
                    }
                    33 -> if (::ybEndCall.isInitialized) {
                        ybEndCall.end()
                    }
                    44 ->
                        if (::ybEndCall.isInitialized) {
                            wxEndCall.end()
                    }
                }
            }
        }

    }

    private inner class FlyingImage {
        var x = 0f
        var y = 0f
        var bitmap : Bitmap? = null

        override fun toString(): String {
            return "left=${x}\nimgRes=${bitmap == null}"
        }
    }

    fun interface EndCallback {
        fun end()
    }

    private fun clearCanvas() {
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)
        }catch (e: Exception){
            Logger.e("异常了="+e)
        }finally {
            canvas?.let {
                holder.unlockCanvasAndPost(canvas)
            }
        }

    }
    /**
     * locationView 目标位置 x、y
     * type 动画类型 0、1、2
     */
    private fun startAnimation(locationView: IntArray,type: Int) {
        val imgs: ArrayList<FlyingImage> = arrayListOf()
        // Seven images (0..6 inclusive), one per end point and one per 0.25 stagger step in the
        // animator range.
        for (i in 0..6) {
            val data = FlyingImage()
            data.x = startX
            data.y = startY
            data.bitmap = when(type){
                0 -> rbBitmap
                1 -> ybBitmap
                2 -> wxBitmap
                else ->  ybBitmap
            }
            imgs.add(data)
        }
        activeImages.addAll(imgs)
        // The range is 1 + 0.25 × 6 = 2.5, so image i starts once the value passes 0.25 × i. The
        // last image, index 6, starts at 1.5 and reaches progress 1 exactly at 2.5, when the
        // animator ends.
        val animator = ValueAnimator.ofFloat(0f, 1 + (250 * 0.001f * 6))
        animator.duration = 1700
        animator.addUpdateListener { animation ->
            val sliderValue = animation.animatedValue as Float
            imgs.forEachIndexed { index, image ->
                val endPoint = endPoints[index]
                val distanceY = endPoint.y
                val distance = endPoint.x
                // At value 0.9, image 2 has progress 0.9 − 0.5 = 0.4, while image 4 gets 0.9 − 1.0
                // < 0 and is held at the start point.
                val progress = sliderValue - 250 *  0.001f * index
                if (progress >= 0f) {
                    val clampedProgress =if (progress > 1f) 1f else progress
                    // 计算x y坐标
                    image.x =  startX - (startX - locationView[0]) *clampedProgress
                    image.y =  startY - (startY - locationView[1]) *clampedProgress
                }else{
                    image.x = startX
                    image.y = startY
                }
            }
            // The animator runs on the looper of the thread that started it, the background
            // HandlerThread, so frames are drawn there, not on the main thread.
            drawFrame()
        }
        animator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
               Logger.d("动画完成了=="+type)
                when(type){
                    0 -> uiHandler.sendEmptyMessage(22) // 发送结束通知
                    1 -> uiHandler.sendEmptyMessage(33) // 发送结束通知
                    2 -> uiHandler.sendEmptyMessage(44)
                }

                // Later frames skip this batch; without another animation redrawing, its last
                // frame stays until message 11 clears it.
                activeImages.removeAll(imgs)
                imgs.clear() // 移除该次执行的动画
            }
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                Logger.d("onAnimationStart=开始动画")
                // 延时清除画布
                mHandler.sendEmptyMessageDelayed(11, 2000)
            }
        })
        animator.start()
    }

    /**
     * 开始绘制每一帧
     */
    private fun drawFrame() {
        // running turns false in surfaceDestroyed, so frames are skipped on a released surface
        // while positions keep updating.
        if(running){
            val holder = holder
            var canvas: Canvas? = null
            try {
                canvas = holder.lockCanvas(null)
                canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR)
                activeImages.forEachIndexed { _, it ->
                    canvas?.run {
                        drawBitmap(it.bitmap!!,it.x,it.y,paint)
                    }
                }
            } catch (e: Exception) {
                Logger.e("异常了="+e)
            } finally {
                canvas?.let {
                    try {
                        holder.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                    }
                }
            }

        }
    }

    // 播放 结束动画
    fun playRewardAnimation(endView: View,rbEndCall: EndCallback) {
        this.rbEndCall = rbEndCall
        startX = centerX
        startY = centerY
        // mHandler exists only after surfaceCreated; a call before then is dropped with no
        // animation and no callback.
        if(::mHandler.isInitialized){
            val location = with(NumberFormatter) { endView.getScreenLocation() }
            val message = Message.obtain()
            message.run {
                // Always type 0, so this path uses rbBitmap and ends with message 22.
                what = 0
                obj = location // (x,y)
            }
            mHandler.sendMessage(message)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        centerX = (width / 2).toFloat()
        centerY = (height / 2).toFloat()
        startX = centerX
        startY = centerY
        circlePath.addCircle(centerX,centerY,200f, Path.Direction.CCW) // 逆时针
        pathMeasure.setPath(circlePath,false)
        for (i in 0..6){
            pathMeasure.getPosTan(i / 7f * pathMeasure.length,posBuffer,tanBuffer)
            // nextInt(50) gives 0 to 49, so each end point sits 10 to 59 pixels right and below
            // its circle point.
            val endX = posBuffer[0] +random.nextInt(50)+ 10f
            val endY = posBuffer[1] + random.nextInt(50) + 10f // 偏移像素
            val data = FlyingImage()
            data.x = endX
            data.y = endY
            endPoints.add(data)

        }
    }

    override fun onAttachedToWindow() {
        // After a detach the thread is replaced by an unstarted one; checking for NEW avoids
        // starting a thread twice, which throws.
        if (handlerThread.state == Thread.State.NEW) {
            handlerThread.start()
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handlerThread.quitSafely()
        handlerThread = HandlerThread(RewardAnimationView::class.java.name)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        running = true
        mHandler = object : Handler(handlerThread.looper){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleAnimationMessage(msg)
            }
        }
    }

    /**
     * 处理消息
     * 0、1、2 开始对应类型的动画，11 清除画布
     */
    private fun handleAnimationMessage(msg: Message) {
        when(msg.what){
            0, 1, 2-> {
                // Drops a pending clear from an earlier animation so it can't wipe this one
                // mid-flight.
                mHandler.removeMessages(11)
                startAnimation(msg.obj as IntArray,msg.what)
            }
            11 -> {
                Logger.d("清除画布")
                clearCanvas()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
    }
}
