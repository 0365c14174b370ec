package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.util.ViewUtils

/**
 * Drawing surface: touch builds a path and a background thread repaints it continuously while the
 * surface exists.
 */
class TestCanvas(context: Context?, attr: AttributeSet?) : SurfaceView(context,attr), SurfaceHolder.Callback, Runnable{
    private var running = false
    private lateinit var mPath : Path
    private val mPaint = Paint()
    init {
        holder.addCallback(this)
        isFocusable = true
        isFocusableInTouchMode = true
        keepScreenOn = true
        mPaint.color = Color.BLUE
        mPaint.strokeWidth = ViewUtils.dp2px(2).toFloat()
        mPaint.style = Paint.Style.STROKE
    }

    private fun drawPath() {
        var canvas: Canvas?  = null
        try {
            canvas = holder.lockCanvas()
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(mPath,mPaint)
        }catch (e: Exception){
            // 忽略绘制异常
        }finally {
            canvas?.let {
                holder.unlockCanvasAndPost(canvas)
            }
        }

    }

    fun getMPaint(): Paint {
        return mPaint
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        when (event.action) {
            // mPath is created in surfaceCreated, so touches arriving before the surface exists
            // would hit an uninitialised lateinit.
            MotionEvent.ACTION_DOWN -> mPath.moveTo(x, y)
            MotionEvent.ACTION_MOVE -> mPath.lineTo(x, y)
        }
        return true
    }

    override fun run() {
        // Repaints in a tight loop without a frame delay; the loop ends once surfaceDestroyed
        // clears running.
        while (running) {
            drawPath()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        running = true
        // A new Path on each surface creation discards the strokes drawn before the surface was
        // destroyed.
        mPath = Path()
        Thread(this).start() // 调用run方法
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
    }
}
