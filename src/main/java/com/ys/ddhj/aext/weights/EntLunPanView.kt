/*
 * Wraps an inflated layout of an icon, a label and a progress view, letting callers set the label
 * text and progress and get the icon view itself.
 */
package com.ys.ddhj.aext.weights

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.binding.ProgressTextBinding

class EntLunPanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressTextBinding.inflate(LayoutInflater.from(context), this, true)
    var huxiRed: Animator? = null


    fun getFlyStartView(): View {
        return binding.iconImage
    }


    fun setLunNum(txt: String) {
        binding.labelText.text = txt

    }

    /**
     * The value goes straight to the progress view; no range check happens here.
     */
    fun setProgress(progress: Float) {
        binding.progressView.setProgress(progress)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
