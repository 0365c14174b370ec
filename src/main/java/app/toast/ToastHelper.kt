/*
 * Shows toasts with custom layouts: each call inflates a fresh binding from the application
 * context with no parent, fills its text view and passes the root view to ToastUtil.
 */
package app.toast

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import app.ui.binding.SingleTextBinding3
import app.ui.binding.TextLinearBinding
import app.util.ToastUtil
import com.ys.ddhj.App

object ToastHelper {
    fun showToast(msg: String) {
        val binding = SingleTextBinding3.inflate(LayoutInflater.from(App.getAppContext()), null, false)
        binding.textView.text = msg
        ToastUtil.show(binding.root)
    }

    /**
     * The text color defaults to white.
     */
    fun showColoredText(content: SpannableString, color:Int = Color.WHITE) {
        val binding = TextLinearBinding.inflate(LayoutInflater.from(App.getAppContext()), null, false)
        binding.textView.setTextColor(color)
        binding.textView.text = content
        ToastUtil.show(binding.root)
    }
}
