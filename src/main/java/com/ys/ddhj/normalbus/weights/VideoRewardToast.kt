/*
 * Inflates the ImageTextBinding layout straight into this RelativeLayout and exposes the binding
 * through getMBind, so callers fill its views.
 */
package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ImageTextBinding

class VideoRewardToast @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,def: Int = 0) : RelativeLayout(context, attrs, def){
    /**
     * attachToParent true adds the inflated views as children during construction, before init
     * runs.
     */
    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        initViews(context)
    }

    fun getMBind(): ImageTextBinding {
        return binding
    }

    private fun initViews(context: Context) {

    }


}
