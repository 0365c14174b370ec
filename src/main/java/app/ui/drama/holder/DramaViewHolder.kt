/*
 * Binds a drama item to a row that shows its cover with center crop and rounded corners, its title
 * and its description, and sends taps to two optional callbacks. onViewCreated must run before
 * onBind, because it creates the binding that onBind reads. A null item leaves the row showing
 * whatever was bound to it before.
 */
package app.ui.drama.holder

import android.view.ViewGroup
import com.android.base.view.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.dp.DPDrama
import app.glide.ImageLoader
import app.ui.binding.ImageQuadTextBinding
import app.util2.ClickUtils.click
import app.util.ViewUtils

class DramaViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(parent, layoutId) {
    lateinit var bind: ImageQuadTextBinding
    /**
     * Gets the item when subtitle2 is tapped. If it is never set, the tap does nothing, because
     * onBind checks isInitialized first.
     */
    lateinit var zhuiCall: ((DPDrama) -> Unit)
    lateinit var clickCall: ((DPDrama) -> Unit)

    /**
     * Computed once per holder: 8 dp converted to the value passed to RoundedCorners.
     */
    private val cornerRadius = ViewUtils.dp(8)
    override fun onBind(position: Int) {
        (getItem(position) as DPDrama?)?.let { data ->
            // 加载封面
            ImageLoader.with(bind.root).load(data.coverImage)
                .transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(cornerRadius)
                    )
                ).into(bind.image1)
            bind.titleText.text = data.title
            bind.subtitle.text = data.desc

            // 追剧按钮
            bind.subtitle2.click { if (::zhuiCall.isInitialized) zhuiCall(data) }

            // 条目点击
            bind.root.click(bounce = false) { if (::clickCall.isInitialized) clickCall(data) }
        }
    }

    /**
     * Sets up the binding for the inflated itemView. Every later access to bind depends on this
     * step.
     */
    override fun onViewCreated() {
        bind = ImageQuadTextBinding.bind(itemView)
    }
}
