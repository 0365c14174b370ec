package com.ys.ddhj.aext.weights

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.startup2.NumberFormatter

/**
 * Title bar pill: the red-bag icon (where reward animations fly to) and the coin / balance counter.
 */
class AppTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    val redbagView = ImageView(context).apply {
        setImageResource(com.ys.ddhj.R.mipmap.ic_hb1)
    }

    private val countText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        text = "0"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(6), dp(4), dp(12), dp(4))
        background = GradientDrawable().apply {
            cornerRadius = dp(16).toFloat()
            setColor(0x66000000)
        }
        addView(redbagView, LayoutParams(dp(24), dp(24)))
        addView(countText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp(4)
        })
    }

    fun setClickTitleCall(call: () -> Unit) {
        setOnClickListener { call() }
    }

    // 金币数
    fun updateCoin(gold: Long) {
        countText.text = gold.toString()
    }

    // 红包余额，10000 = 1元
    fun updateBalance(balance: Long) {
        countText.text = NumberFormatter.formatLargeNumber(balance)
    }
}
