/*
 * Feeds a fixed list of DjListItem into a RecyclerView and picks a row holder from each item's
 * type value. Type 1 gets an empty placeholder row, type 5 gets an image ad that loads on every
 * bind, and every other type gets a drama card. Only the card holder gets data and the shared
 * click callback at bind time. A private DiffUtil callback gives identity and content checks only
 * to type 4 items.
 */
package app.home.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.history.HistoryEntity
import app.home.list.holder.AdViewHolder
import app.home.list.holder.DjViewHolder
import app.home.list.holder.PlaceholderViewHolder
import app.model.DjListItem
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData

class DjListAdapter(private val items: List<DjListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is lateinit, and onBindViewHolder reads it for every card row, so it must be assigned
     * before the first card binds or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (DjData) -> Unit

    lateinit var titleListener: (title: String) -> Unit

    lateinit var adListener: (ad: HistoryEntity) -> Unit

    lateinit var indexListener: (position: Int) -> Unit

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This value drives onCreateViewHolder: 1 and 5 map to special holders, and any other
        // value falls through to DjViewHolder.
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows need no binding, so they fall through both branches untouched.
        if (holder is DjViewHolder) {
            holder.clickListener = clickListener
            holder.bind(items[position])
        } else if (holder is AdViewHolder) {
            holder.showImageAd()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PlaceholderViewHolder.create(parent)
            5 -> AdViewHolder.create(parent)
            else -> DjViewHolder.create(parent)
        }
    }

    companion object {

        /**
         * The decision rests only on oldItem.type. Two type-4 items match when their djData ids
         * are equal, and two null ids also count as equal. Any other old type always matches, so
         * an old type-1 item against a new type-4 item counts as the same, unchanged item.
         */
        private val DiffUtilCallback: DiffUtil.ItemCallback<DjListItem> =
            object : DiffUtil.ItemCallback<DjListItem>() {

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: DjListItem,
                    newItem: DjListItem
                ): Boolean {
                    // Only type 4 items are compared by their content.
                    return if (oldItem.type == 4) {
                        // This inner return leaves the function directly, and the result depends
                        // on how DjListItem defines equals.
                        return oldItem == newItem
                    } else {
                        true
                    }
                }

                override fun areItemsTheSame(
                    oldItem: DjListItem,
                    newItem: DjListItem
                ): Boolean {
                    return if (oldItem.type == 4) {
                        oldItem.djData?.id == newItem.djData?.id
                    } else {
                        true
                    }
                }
            }
    }
}
