/*
 * An AppCompatTextView that can draw an outlined copy of its text beneath the normal text and can
 * fill its text with a vertical gradient. Styled attributes are read once, from init, into private
 * flags. A separate stroke TextPaint exists only when stroke is enabled. The bold, skew, size and
 * color setters keep that paint in step with the main paint. onDraw paints the stroke pass first
 * and then lets the superclass draw the regular text on top of it.
 */
package com.ys.ddhj.normalbus.weights

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.util.sp
import com.ys.ddhj.R

/**
 * @desc: 自定义 TextView（支持描边与渐变）
 */
@SuppressLint("AppCompatCustomView")
class DefaultTextView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context!!, attrs, defStyleAttr
) {


    /** 是否开启描边  */
    private var strokeEnabled = false

    /** 是否左对齐  */
    private var alignLeft = false

    /** 描边颜色  */
    private var strokeColor = 0

    /** 描边画笔  */
    private var strokePaint: TextPaint? = null

    /** 描边宽度  */
    private var strokeWidth = 0f

    /** 是否对 Baseline 进行偏移  */
    private var offsetBaseline = false

    /** 是否开启渐变  */
    private var gradientEnabled = false

    /** 字体样式  */
    private var textType = 0

    /** 自带字体类型  */
    private var localTypeface: Typeface? = null


    private fun setTextViewStyles(textView: TextView) {
        // 获取文本的字号
        val textHeight = textView.paint.textSize

        // 定义起始颜色和结束颜色
        val startColor = Color.parseColor("#FEF4A5")
        val endColor = Color.parseColor("#FFE165")

        // 创建一个垂直(渐变)
        val verticalGradient = LinearGradient(
            0f, 0f, 0f, textHeight,
            startColor, endColor, Shader.TileMode.CLAMP
        )

        // 设置线性渐变着色器
        textView.paint.shader = verticalGradient

        // 刷新视图以应用样式更改
        textView.invalidate()
    }
    /** 解析自定义属性  */
    fun initAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // 将自定义属性解析出来
        if (context == null) return
        // Values are read by position in the DefaultTextView styleable array, so indices 0 to 6
        // must follow that array's declaration order. Each getter's second argument is the
        // fallback when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultTextView)
        textType = typedArray.getInteger(6, Typeface.NORMAL)
        strokeEnabled = typedArray.getBoolean(2, false)
        alignLeft = typedArray.getBoolean(3, false)
        strokeColor = typedArray.getColor(4, Color.WHITE)
        strokeWidth = typedArray.getDimension(5, 1f)
        offsetBaseline = typedArray.getBoolean(1, false)
        gradientEnabled = typedArray.getBoolean(0, false)
        typedArray.recycle()


        Color.parseColor("#FE7909")
        // Must follow the reads above, because it checks strokeEnabled and copies strokeColor and
        // strokeWidth.
        initStrokePaint()
        localTypeface = localType
        if (localTypeface != null) {
            if (strokePaint != null) {
                strokePaint!!.typeface = localTypeface
            }
            typeface = localTypeface
        }
        if (gradientEnabled) {
            setTextViewStyles(this)
        }
    }

    /** 设置描边画笔  */
    fun initStrokePaint() {
        // 是否开启描边，开启后新建一个画笔
        if (strokeEnabled) {
            // A snapshot of the main paint at this moment. Later changes reach strokePaint only
            // through the setters below that update both paints.
            strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            strokePaint?.textSize = paint.textSize
            strokePaint?.flags = paint.flags
            strokePaint?.isFakeBoldText = paint.isFakeBoldText
            strokePaint?.textSkewX = paint.textSkewX
            strokePaint?.alpha = paint.alpha
            // FILL_AND_STROKE widens each glyph by half the stroke width on every side, so the
            // part left visible around the normal text shows as an outline.
            strokePaint?.style = Paint.Style.FILL_AND_STROKE
            strokePaint?.color = strokeColor
            strokePaint?.strokeWidth = strokeWidth
        }
    }


    /** 设置描边颜色  */
    fun setStrokeColor(@ColorInt color: Int): DefaultTextView {
        strokeColor = color
        if (strokePaint != null) {
            strokePaint!!.color = strokeColor
            invalidate()
        }
        return this
    }

    override fun onDraw(canvas: Canvas) {
        // 先绘制描边文字，再绘制原文字

        if (strokeEnabled && strokePaint != null) {


            val text = text.toString()
            // The 5px shift applies only to the outline pass; the normal text keeps the real
            // baseline.
            val baseline = if (offsetBaseline) baseline + 5 else baseline
            val xCoord: Float
            // When centered, a 300px-wide view with 120px of measured text starts the outline at x
            // 90. When left-aligned it starts at 0.
            xCoord = if (alignLeft) {
                0f
            } else {
                (width - strokePaint!!.measureText(text)) / 2
            }
            canvas.drawText(text, xCoord, baseline.toFloat(), strokePaint!!)
        }

        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    var number: Int = 0
        set(value) {
            field = value
            // For example, setting 12 shows 12元.
            text = "${value}元"
        }

      fun setFold(isFakeBoldText: Boolean) {
        //设置是否为粗体文字
        paint.isFakeBoldText = isFakeBoldText
        if (strokePaint != null) {
            strokePaint?.isFakeBoldText = isFakeBoldText
        }
        invalidate()
    }


    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        if (strokePaint != null) {
            // The fraction is dropped before conversion: 14.5 becomes 14 passed through the sp
            // extension, while the main paint keeps the value super received.
            strokePaint?.textSize = size.toInt().sp.toFloat()
        }
        invalidate()
    }

    /**
     * 设置斜体
     */
    fun setTextSkewX(skewX: Float) {
        paint.textSkewX = skewX //设置斜体文字
        if (strokePaint != null) {
            strokePaint?.textSkewX = skewX //设置斜体文字
        }
        invalidate()
    }


    /** 获取自带的字体类型  */
    private val localType: Typeface?
        private get() = null
    /** 设置字体样式  */
    fun setTextType(textType: Int) {
        this.textType = textType
        typeface = localType
        // Applies textType as a style over localType. With a null base, setTypeface(Typeface, Int)
        // chooses a default typeface in that style.
        setTypeface(typeface, textType)
    }

    init {
        // Runs after the superclass has applied XML attributes, so initStrokePaint copies the text
        // size and flags already in effect.
        initAttributes(context, attrs, defStyleAttr)
    }
}
