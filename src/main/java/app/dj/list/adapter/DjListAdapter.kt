/*
 * Shows a fixed list of history entries in a RecyclerView, building each row through
 * DjViewHolder's factory and binding the entry at its position. The adapter's click callback is
 * copied into every holder on bind, so it must be assigned before the first bind, since reading an
 * unassigned lateinit property throws.
 */
package app.dj.list.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.history.HistoryEntity

class DjListAdapter(private val list: List<HistoryEntity>) :
    RecyclerView.Adapter<DjViewHolder>() {

    lateinit var clickListener: (data: HistoryEntity) -> Unit

    /**
     * Treats two entries as both the same item and unchanged only when they are equal by ==.
     */
    private object Diff : DiffUtil.ItemCallback<HistoryEntity>() {
        override fun areItemsTheSame(
            oldItem: HistoryEntity,
            newItem: HistoryEntity
        ): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: HistoryEntity,
            newItem: HistoryEntity
        ): Boolean {
            return oldItem == newItem
        }

    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DjViewHolder {
        return DjViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: DjViewHolder, position: Int) {
        holder.clickListener = clickListener
        holder.bind(list[position])
    }
}
