/*
 * Holds an inflated text-pair row with no binding logic; the adapter creates it for item type 1
 * and never passes data to it.
 */
package app.home.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding2

class PlaceholderViewHolder(bind: TextPairBinding2) : RecyclerView.ViewHolder(bind.root) {

    companion object Factory {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            // attachToRoot is false, so the RecyclerView attaches the view itself.
            val bind =
                TextPairBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceholderViewHolder(bind)
        }
    }
}
