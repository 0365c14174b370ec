/*
 * Image span that draws its drawable vertically centred in the line. getSize sets the font metrics
 * so the line box is centred on the drawable's middle, and reports the width as bounds.right plus
 * 5 pixels; draw shifts the drawable down by half of the line height it leaves unused.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * A null drawable throws NullPointerException at construction.
 */
class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // -0x1 is 0xFFFFFFFF, opaque white.
        paint.color = -0x1
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        // Example: a line from top 0 to bottom 60 with a 40-pixel-high drawable gives transY = (60
        // - 0 - 40) / 2 + 0 = 10.
        val transY = (bottom - top - b.bounds.bottom) / 2 + top
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = drawable
        val rect = d.bounds
        val mTextRect = Rect(rect)
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight: Int = fmPaint.bottom - fmPaint.top
            val drHeight: Int = rect.bottom - rect.top
            // Example: a 40-pixel drawable and a 20-pixel font give ascent -25 and descent 15, so
            // the line is exactly 40 pixels tall, centred on the drawable.
            val top: Int = drHeight / 2 - fontHeight / 4
            val bottom: Int = drHeight / 2 + fontHeight / 4
            fm.ascent = -bottom
            fm.top = fm.ascent
            fm.bottom = top
            fm.descent = fm.bottom
        }
        return mTextRect.right + 5
    }
}
