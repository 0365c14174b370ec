/*
 * Shows a list of episode groups, where each row is one List<NumSetData> bound into a
 * NumSetListHolder. The adapter passes its click callback to every row holder before handing it
 * that row's data.
 */
package app.reward.popup

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.reward.core.feature.model.NumSetData

class NumSetAdapter(private val items: List<List<NumSetData>>) : RecyclerView.Adapter<NumSetListHolder>() {

    companion object {
        /**
         * areItemsTheSame always returns false, so no two lists count as the same item.
         * areContentsTheSame compares the lists element by element with equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<List<NumSetData>>() {

            override fun areItemsTheSame(oldItem: List<NumSetData>, newItem: List<NumSetData>): Boolean {
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: List<NumSetData>, newItem: List<NumSetData>): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Must be assigned before the first bind; otherwise onBindViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (NumSetData) -> Unit

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumSetListHolder {
        return NumSetListHolder.create(parent)
    }

    override fun onBindViewHolder(holder: NumSetListHolder, position: Int) {
        // Set before setData, because setData triggers layout of the nested grid, and its item
        // holders read this listener when they are created.
        holder.clickListener = clickListener
        holder.setData(items[position])
    }
}
