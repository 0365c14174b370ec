/*
 * Each row holds a nested RecyclerView grid of episode cards. setData refills the shared items
 * list behind the inner SimpleAdapter, then scrolls to the first playing episode. NumSetItemHolder
 * draws each card in one of three states: locked, playing or idle. It forwards card taps to
 * clickListener. SpacingDecoration adds the gaps between cards.
 */
package app.reward.popup

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.ClickUtils
import app.glide.ImageLoader
import app.util.gone
import app.util.invisible
import app.util.toPx
import app.util.visible
import app.ui.binding.AnimationCardBinding
import app.ui.binding.RecyclerLayoutBinding
import app.reward.core.feature.model.NumSetData
import com.android.base.view.RecyclerView.BaseViewHolder
import com.android.base.view.RecyclerView.SimpleAdapter
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ys.ddhj.R

class NumSetListHolder(private val binding: RecyclerLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): NumSetListHolder {
            val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NumSetListHolder(binding)
        }
    }

    /**
     * This same mutable list is handed to SimpleAdapter in init, so the clear and addAll calls in
     * setData are what the inner adapter shows.
     */
    private val items = mutableListOf<NumSetData>()
    lateinit var clickListener: (NumSetData) -> Unit

    init {
        with(binding) {
            recyclerView.addItemDecoration(SpacingDecoration())
            recyclerView.gridLayout(3)
            // The factory lambda reads clickListener each time it creates an item holder, so the
            // listener must be set before the grid lays out any card.
            recyclerView.adapter = SimpleAdapter(items) { parent, _ ->
                NumSetItemHolder(parent, R.layout.animation_card, clickListener)
            }
        }
    }

    fun setData(mdata: List<NumSetData>) {
        items.clear()
        items.addAll(mdata)
        // The whole list is replaced, so the inner adapter gets a full refresh rather than
        // per-item change events.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // Scroll to the first episode that is currently playing
        mdata.forEachIndexed { index, numSetData ->
            if (numSetData.isPlaying) {
                binding.recyclerView.scrollToPosition(index)
                // The return leaves setData after the first match. With playing items at indexes 2
                // and 5, it scrolls to 2 only. With no playing item, the scroll position is left
                // unchanged.
                return
            }
        }

    }

    inner class NumSetItemHolder(parent: ViewGroup, resId: Int, private val clickListener: (NumSetData) -> Unit) : BaseViewHolder(parent, resId) {

        private val binding = AnimationCardBinding.bind(itemView)

        override fun bind(position: Int) {
            val item: NumSetData = model<NumSetData>(position)
            ImageLoader.with(binding.leftImage).load(item.cover).transform(MultiTransformation(CenterCrop(), RoundedCorners(6.toPx()))).into(binding.leftImage)
            // Every branch resets the animation, visibility and backgrounds, because a recycled
            // card may still show the previous episode's state.
            if (item.isLocked) {
                visible(binding.rightImage, binding.divider)
                invisible(binding.infoText, binding.animationView)
                binding.animationView.cancelAnimation()
                // Resource 0 clears the label background, which the idle branch may have set on an
                // earlier bind.
                binding.labelText.setBackgroundResource(0)
                binding.divider.setBackgroundResource(R.drawable.line_circle_btn)
            } else {
                binding.rightImage.gone()
                if (item.isPlaying) {
                    visible(binding.divider, binding.infoText, binding.animationView)
                    // Skips the restart when the card is rebound while its animation is already
                    // running.
                    if (!binding.animationView.isAnimating) {
                        binding.animationView.playAnimation()
                    }
                    binding.divider.setBackgroundResource(R.drawable.gradient_line_circle_btn)
                    binding.labelText.setBackgroundResource(0)
                } else {
                    binding.animationView.cancelAnimation()
                    invisible(binding.divider, binding.infoText, binding.animationView)
                    binding.labelText.setBackgroundResource(R.drawable.item_tag_bg)
                }
            }

            // For an item with index 3, the label reads 第3集.
            binding.labelText.text = "第${item.index}集"
            with(ClickUtils) {
                binding.leftImage.singleClick(bounce = false) {
                    binding.animationView.cancelAnimation()
                    // The model is looked up again at tap time using the position captured during
                    // bind.
                    clickListener.invoke(model<NumSetData>(position))
                }
            }
        }

        override fun onRecycled() {}

    }

    /**
     * Applies 4.toPx() of space on the left and right of every card and 10.toPx() above it, with
     * no bottom offset.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val horizontal = 4.toPx()
            outRect.left = horizontal
            outRect.right = horizontal
            val vertical = 10.toPx()
            outRect.top = vertical
        }
    }
}
