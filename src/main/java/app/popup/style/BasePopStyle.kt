/*
 * Decorates another PopupAnimator. The wrapped component builds the outer view, and each subclass
 * fills that view's content area and exposes it through contentView. On show, the wrapped
 * component animates in first and the content follows. On hide, the onHide hook runs and the
 * content animates out; only when that animation ends does the wrapped component start its own
 * exit and get the dismiss listener. The protected helpers fill the content from the PopupView's
 * config, so they need a non-null PopupView and a contentView the subclass has already set.
 */
package app.popup.style

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.popup.contract.DismissListener
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.common.StringUtils
import app.util.ViewUtils
import com.ys.ddhj.normalbus.R
import com.ys.ddhj.normalbus.weights.DefaultTextView
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig

abstract class BasePopStyle(val component: PopupAnimator) : PopupAnimator {
    
    /**
     * Null until a subclass's createView has inflated its content; while it is null, both animate
     * methods only delegate to the wrapped component.
     */
    abstract val contentView: View?
    
    override fun animateIn(context: Context?, animId: Int, animated: Boolean) {
        component.animateIn(context, animId, animated)
        val content = contentView
        if (animated && content != null) {
            // Set back to visible because an animated exit leaves the content GONE, and a later
            // show would otherwise animate a hidden view.
            content.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(context, animId)
            content.startAnimation(anim)
        }
    }
    
    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        popupView: PopupView?
    ): View {
        return component.createView(inflater, group, popupView)
    }
    
    override fun animateOut(
        context: Context?,
        animId: Int,
        animated: Boolean,
        listener: DismissListener
    ) {
        // Runs before any exit animation, and also when the exit is not animated.
        onHide()
        val content = contentView
        if (animated && content != null) {
            val anim = AnimationUtils.loadAnimation(context, animId)
            content.startAnimation(anim)
            // The wrapped component runs its own exit only after this content has animated out
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // A view animation does not change the view's own properties, so without GONE
                    // the content would snap back into view once the animation ends.
                    contentView!!.visibility = View.GONE
                    component.animateOut(context, animId, animated, listener)
                }
            })
        } else {
            component.animateOut(context, animId, animated, listener)
        }
    }
    
    open fun onHide() {}
    
    protected fun bindContent(popupView: PopupView?, content: View?) {
        val root = ViewUtils.findView<ConstraintLayout>(content, R.id.pop_layout)
        bindRoot(popupView, root)
        val closeIcon = ViewUtils.findView<ImageView>(content, R.id.pop_close_icon)
        closeIcon?.setOnClickListener { onCloseClick(popupView, it) }
        val cfg = popupView!!.config ?: return
        if (StringUtils.isNotEmpty(cfg.label)) {
            // Posted because the root's width is still zero before the first layout pass, which
            // would give a height of zero.
            root.post { adjustAspectRatio(root, cfg) }
        }
        closeIcon?.visibility = if (cfg.visible) View.VISIBLE else View.GONE
    }
    
    protected fun bindRoot(popupView: PopupView?, rootView: ViewGroup) {
        val viewId = popupView!!.layoutId
        popupView.bindView(ViewUtils.inflate(viewId, rootView))
    }
    
    protected fun applyPadding(popupView: PopupView?, content: View?) {
        val cfg = popupView!!.config
        val root = ViewUtils.findView<ConstraintLayout>(content, R.id.pop_layout)
        val padding = cfg?.padding ?: return
        // Applied only with exactly four values in left, top, right, bottom order, and a negative
        // first value turns padding off; e.g. [12, 8, 12, 8] pads each side by that many dp
        // converted to pixels.
        if (padding.size != 4 || padding[0] < 0) return
        root.setPadding(
            ViewUtils.dpToPx(padding[0]),
            ViewUtils.dpToPx(padding[1]),
            ViewUtils.dpToPx(padding[2]),
            ViewUtils.dpToPx(padding[3])
        )
    }
    
    protected fun bindTitle(popupView: PopupView?) {
        // Reads contentView, so it must run after the subclass has stored its inflated content.
        val titleText = ViewUtils.findView<DefaultTextView>(contentView, R.id.tv_pop_title)
        if (titleText != null) {
            val cfg = popupView!!.config
            if (cfg != null && StringUtils.isNotEmpty(cfg.title)) {
                titleText.setText(cfg.title)
            } else {
                titleText.setVisibility(View.GONE)
            }
        }
    }
    
    companion object {
        @JvmStatic
        protected fun onCloseClick(popupView: PopupView?, view: View?) {
            popupView!!.handleClose()
        }
        
        // The label holds a "width:height" ratio; the layout height follows its measured width
        private fun adjustAspectRatio(layout: ConstraintLayout, cfg: PopConfig) {
            try {
                val params = layout.getLayoutParams()
                val ratio = cfg.label!!.split(":")
                // Multiplies before dividing to limit integer truncation: label "16:9" with width
                // 320 gives 320 * 9 / 16 = 180. A label without a colon, a non-number part or a
                // zero first part throws, and the catch below logs it and leaves the height
                // unchanged.
                val height = (layout.width * ratio[1].toInt()) / ratio[0].toInt()
                params.height = height
                layout.requestLayout()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
}
