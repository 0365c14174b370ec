/*
 * Renders one history entry as a grid cell: the cover is center-cropped with rounded corners, and
 * the title, watch progress and episode-count labels come from the entry's drama data. The adapter
 * sets clickListener just before calling bind. Each bind installs a fresh click handler, so a
 * recycled view reports the item it was last bound to.
 */
package app.dj.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.history.HistoryEntity
import app.glide.ImageLoader
import app.ui.binding.ImageTextGridBinding
import app.util.dp
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DjViewHolder(private val bind: ImageTextGridBinding) :
    RecyclerView.ViewHolder(bind.root) {

    lateinit var clickListener: (HistoryEntity) -> Unit

    private val radius = 8.dp

    fun bind(item: HistoryEntity?) {
        // A null item returns early and leaves the recycled view showing whatever it held before.
        item ?: return
        ImageLoader.with(bind.root)
            .load(item.djData?.cover)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .into(bind.leftImage)
        // When djData or its name is null, the title shows the literal text "null", and the
        // templates below do the same for missing numbers.
        bind.titleText.text = item.djData?.name.toString()
        bind.subtitleText.text = "观看到第${item.djData?.current}集"
        // State 0 shows the total as a complete-series count; any other state, including missing
        // drama data, shows it as "updated to" that episode.
        bind.rateText.text = if (item.djData?.state == 0){
            "${item.djData?.total}集全"
        }else{
            "更新至${item.djData?.total}集"
        }
        // clicks are ignored until the adapter has assigned a listener
        bind.root.setOnClickListener { if (::clickListener.isInitialized) clickListener(item) }
    }

    companion object Factory {
        fun create(parent: ViewGroup): DjViewHolder = with(parent) {
            DjViewHolder(
                ImageTextGridBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    false
                )
            )
        }
    }
}
