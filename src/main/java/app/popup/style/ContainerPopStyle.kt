/*
 * Builds the outer popup view and fades its backdrop container in and out with its own fixed
 * animations, ignoring the animId and animated arguments. createView must run first because it
 * stores the container the animate methods use. It is the one animator in these files that calls
 * the dismiss listener, and only from the end of its fade-out.
 */
package app.popup.style

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.popup.contract.DismissListener
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.util.ViewUtils
import com.ys.ddhj.normalbus.R

class ContainerPopStyle : PopupAnimator {
    
    private var container: ViewGroup? = null
    
    override fun animateIn(context: Context?, animId: Int, animated: Boolean) {
        container?.let {
            // animateOut leaves the container GONE, so a repeated show makes it visible again
            // before fading in.
            if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
            }
            val anim = AnimationUtils.loadAnimation(context, R.anim.backgroud_alpha_40)
            it.startAnimation(anim)
        }
    }
    
    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        popupView: PopupView?
    ): View {
        val root = inflater.inflate(R.layout.kitbox_popup_window_view_parent, group, false)
        container = ViewUtils.findView<ViewGroup>(root, R.id.pop_container)
        val colorId = popupView?.colorId
        // A null, zero or negative colorId keeps the layout's own background.
        if (colorId != null && colorId > 0) {
            container?.setBackgroundResource(colorId)
        }
        val contentStub = ViewUtils.findView<ViewStub>(root, R.id.pop_content)
        // The content stub is stretched to the full parent height only when cancel on touch
        // outside is set; otherwise it keeps the layout's height.
        if (popupView != null && popupView.isCancelOnTouchOutside) {
            contentStub.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            contentStub.requestLayout()
        }
        return root
    }
    
    override fun animateOut(
        context: Context?,
        animId: Int,
        animated: Boolean,
        listener: DismissListener
    ) {
        container?.let {
            val anim = AnimationUtils.loadAnimation(context, R.anim.backgroud_alpha_70)
            it.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    container!!.visibility = View.GONE
                    listener.onDismiss()
                }
            })
        }
    }
}
