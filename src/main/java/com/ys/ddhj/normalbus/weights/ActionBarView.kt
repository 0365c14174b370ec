/*
 * A title bar that inflates TextPairBinding directly into this RelativeLayout. Construction hides
 * the footer card. The action view appears only once setActionClickListener is called. Both
 * setters return the same instance, so calls can be chained.
 */
package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.enable
import app.util.hide
import app.util.show
import app.ui.binding.TextPairBinding

class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs,  defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the binding's views are already children here when the
     * init block below runs; property initializers and init blocks execute in declaration order.
     */
    val bind = TextPairBinding.inflate(LayoutInflater.from(context), this, true)
    val vTitle: TextView
        @JvmName("getvTitle") get() = bind.barTitle

    /**
     * The gradient runs from y 0 down to one text-size height, so 40px text goes from the first
     * color at the top to the second at 40px. CLAMP repeats the end color below that.
     */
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

    init {

        setup(context)
    }

    fun setup(context: Context) {
        bind.footerCard.hide()
    }

    fun setActionClickListener(listener: View.OnClickListener?): ActionBarView {
        bind.actionView.show()
        // A null listener still shows the action view but leaves it disabled; a non-null one
        // enables it and installs the listener.
        bind.actionView.enable = listener != null
        bind.actionView.setOnClickListener(listener)
        return this
    }

    fun setTitle(title: String): ActionBarView {
        vTitle.text = title
        return this
    }
}
