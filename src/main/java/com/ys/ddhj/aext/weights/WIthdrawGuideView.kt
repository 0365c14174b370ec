/*
 * Inflates its layout into itself when constructed and attaches it as a child; the binding and the
 * Handler are held only in locals and are not kept as fields.
 */
package com.ys.ddhj.aext.weights

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.SpaceImageBinding

class WIthdrawGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        inflateView(context)

        val handler = Handler()
    }

    fun inflateView(context: Context) {
        val binding = SpaceImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
