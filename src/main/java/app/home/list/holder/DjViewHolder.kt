/*
 * Binds one drama entry to a card row: its name, intro, a price line, a status line and a rounded
 * cover image. A one-shot pre-draw check limits the intro to fewer lines when the name wraps.
 * Clicks are forwarded to the adapter-supplied callback, with repeated taps filtered out.
 */
package app.home.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData
import app.glide.ImageLoader
import app.localdata.LocalSettings
import app.ui.binding.ImageTextsBinding
import app.util.SpanBuilder
import app.util.ViewUtils
import app.util2.ClickUtils.clickNoRepeat
import app.model.DjListItem

class DjViewHolder(val binding: ImageTextsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The 8 dp radius is converted once per holder and reused for every cover load.
     */
    private val cornerRadius = ViewUtils.dpToPxInt(8)

    init {
        LocalSettings.instance.videoNameMax
    }

    /** 点击事件. */
    lateinit var clickListener: (video: DjData) -> Unit

    /**
     * 绑定列表项数据.
     */
    fun bind(djListItem: DjListItem?) {
        // With a null item or null djData, nothing is rebound, so a recycled row keeps its
        // previous content.
        if (djListItem == null) return
        val djData = djListItem.djData ?: return
        djData.run {
            binding.name.text = name
            // Intro gets one line when the name wraps, otherwise two.
            binding.name.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself so the check runs once per bind. Returning false
                    // cancels this frame, so the next draw uses the new maxLines.
                    binding.name.viewTreeObserver.removeOnPreDrawListener(this)
                    if (binding.name.lineCount > 1) {
                        binding.subtitle.maxLines = 1
                    } else {
                        binding.subtitle.maxLines = 2
                    }
                    return false
                }
            })

            binding.subtitle.text = intro

            // Integer division rounds down, so a total of 25 shows 12. setSize then applies size 8
            // to the last two characters only.
            val content = "${total / 2}元 最多"
            binding.half.text = SpanBuilder
                .of(content)
                .setSize(8, content.length - 2, content.length)
                .build()
            // A state of 0 selects the first text, and any other value selects the second.
            binding.title.text =
                if (state == 0) "已完结·共${total}集·${hotNum}万热度" else "未完结·更新至${total}集·${hotNum}万热度"

            ImageLoader.with(binding.root)
                .load(cover)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius)))
                .into(binding.image1)

            binding.root.clickNoRepeat {
                // The guard ignores clicks that arrive before the adapter assigns the listener.
                // The listener receives djData, which is the receiver of run.
                if (this@DjViewHolder::clickListener.isInitialized) {
                    clickListener.invoke(this)
                }
            }
        }

    }

    companion object Factory {
        fun create(parent: ViewGroup): DjViewHolder {
            val binding = ImageTextsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return DjViewHolder(binding)
        }
    }
}
