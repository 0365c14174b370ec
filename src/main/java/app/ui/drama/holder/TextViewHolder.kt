/*
 * Shows one string per row. Only the row at position 0 gets a dot drawable at its start. A tapped
 * row passes its string to clickCall if that callback is set.
 */
package app.ui.drama.holder

import android.view.ViewGroup
import com.android.base.view.RecyclerView
import com.ys.ddhj.R
import app.ui.binding.SingleTextBinding2
import app.util2.ClickUtils.click

class TextViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(parent, layoutId) {
    lateinit var bind: SingleTextBinding2
    lateinit var clickCall: ((String) -> Unit)

    /**
     * Passing 0 clears the start drawable, so a recycled row that was first no longer keeps the
     * dot.
     */
    override fun onBind(position: Int) {
        (getItem(position) as String?)?.let { data ->
            bind.text.setCompoundDrawablesWithIntrinsicBounds(
                if (position == 0) R.drawable.ic_dot else 0, 0, 0, 0
            )
            bind.text.text = data

            bind.text.click(bounce = false) {
                // If no callback is set, the tap is ignored and nothing fails.
                if (::clickCall.isInitialized) {
                    clickCall(data)
                }
            }
        }
    }

    override fun onViewCreated() {
        bind = SingleTextBinding2.bind(itemView)
    }
}
