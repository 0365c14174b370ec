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
    @Volatile
    private var running = false
    private var thread: Thread? = null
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
            // the UI thread adds to the path while this thread draws it
            synchronized(mPath) { canvas.drawPath(mPath,mPaint) }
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
        // mPath is created in surfaceCreated, so touches arriving before the surface exists
        // would hit an uninitialised lateinit.
        synchronized(mPath) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mPath.moveTo(x, y)
                MotionEvent.ACTION_MOVE -> mPath.lineTo(x, y)
            }
        }
        return true
    }

    override fun run() {
        // Repaints in a tight loop without a frame delay; the loop ends once surfaceDestroyed
        // clears running, and surfaceDestroyed waits for it.
        while (running) {
            drawPath()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        running = true
        // A new Path on each surface creation discards the strokes drawn before the surface was
        // destroyed.
        mPath = Path()
        thread = Thread(this).apply { start() } // 调用run方法
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
        // the surface is released once this returns: the repaint thread must have stopped drawing
        thread?.join()
    }
}
