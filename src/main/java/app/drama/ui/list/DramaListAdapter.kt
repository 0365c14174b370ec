/*
 * Binds DPDrama items to drama card views in a list. The host must set clickGoNextDetail and
 * addHistory before the first view holder is created, because onCreateViewHolder copies them into
 * each new holder. convert hands each item to bind, which fills the text and cover image and wires
 * the two buttons to those callbacks. When notchEnabled is true, each card's top spacer is given
 * the screen's notch height.
 */
package app.drama.ui.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.glide.ImageLoader
import app.localdata.LocalSettings
import app.ui.binding.MultiViewCardBinding
import app.util2.ClickUtils
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.R

class DramaListAdapter(private val notchEnabled: Boolean) :
    BaseQuickAdapter<DPDrama, DramaListAdapter.DramaViewHolder>(R.layout.multi_view_card) {

    /**
     * Reading an unset lateinit throws, so both callbacks must be assigned before the list shows
     * rows. Holders keep the value they copied, so later reassignment does not reach them.
     */
    lateinit var clickGoNextDetail: (DPDrama) -> Unit
    lateinit var addHistory: (DPDrama) -> Unit

    override fun convert(holder: DramaViewHolder, item: DPDrama) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaViewHolder {
        return DramaViewHolder.create(notchEnabled, parent).apply {
            clickCall = clickGoNextDetail
            historyAddCall = addHistory
        }
    }

    class DramaViewHolder(
        private val notchEnabled: Boolean,
        val binding: MultiViewCardBinding
    ) : BaseViewHolder(binding.root) {
        companion object {
            fun create(notchEnabled: Boolean, parent: ViewGroup): DramaViewHolder {
                return DramaViewHolder(
                    notchEnabled,
                    MultiViewCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        /**
         * Computed once per holder; the cast needs the parent's context to be an Activity, or it
         * throws ClassCastException.
         */
        private val notchHeight =
            ImmersionBar.getNotchHeight(binding.root.context as Activity)

        init {
            // Lets code that holds only the root view get back its holder.
            binding.root.tag = this
        }

        lateinit var clickCall: (DPDrama) -> Unit
        lateinit var historyAddCall: (DPDrama) -> Unit

        fun bind(item: DPDrama) {
            ClickUtils.apply {
                if (notchEnabled) {
                    binding.notchSpacer.layoutParams.height = notchHeight
                    binding.notchSpacer.requestLayout()
                }
                binding.nextEpisodeButton.clickView {
                    // Sets index to 2 on the item object itself, so the change stays on the item
                    // and shows in episodeText on the next bind.
                    clickCall.invoke(item.apply { index = 2 })
                }
                binding.followButton.clickView {
                    historyAddCall.invoke(item)
                }
                binding.dramaTitleText.text = item.title
                // A status of 0 shows the finished label and any other value the ongoing label;
                // both are followed by the total episode count.
                binding.dramaStatusText.text = (if (item.status == 0) "已完结" else "未完结") + "共" + item.total + "集"
                binding.dramaDescText.text = item.desc
                binding.episodeText.text = "第" + item.index + "集"
                binding.dramaDescText.maxLines = LocalSettings.instance.recommendIntroM
                // Integer division: a total of 25 shows 12, and a total of 1 shows 0.
                binding.earnHintText.text = "看完预计可赚" + (item.total / 2) + "元"
                ImageLoader.with(itemView).load(item.coverImage).into(binding.dramaCover)
            }
        }

    }
}
