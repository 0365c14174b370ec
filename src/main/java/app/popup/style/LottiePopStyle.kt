/*
 * Shows the Lottie content layout inside the wrapped component's pop_content stub. It binds
 * content, padding, title and an optional animated badge in that order. On hide it logs and
 * cancels the Lottie animation before the base class starts the exit animation.
 */
package app.popup.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import app.log.Logger
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.ys.ddhj.normalbus.R

class LottiePopStyle(component: PopupAnimator) : BasePopStyle(component) {
    
    private var inflatedView: View? = null
    private var lottieView: LottieAnimationView? = null
    
    override val contentView: View?
        get() = inflatedView
    
    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        popupView: PopupView?
    ): View {
        val root = super.createView(inflater, group, popupView)
        val contentStub = ViewUtils.findView<ViewStub>(root, R.id.pop_content)
        contentStub.setLayoutResource(R.layout.kitbox_pop_basic_lottie)
        inflatedView = contentStub.inflate()
        contentView?.isClickable = true
        bindContent(popupView, contentView)
        applyPadding(popupView, contentView)
        bindTitle(popupView)
        bindBadge(popupView, contentView)
        return root
    }
    
    /**
     * Called by BasePopStyle.animateOut before any exit animation, whether or not the exit is
     * animated.
     */
    override fun onHide() {
        Logger.info("【PopGameView】=dismissPop")
        lottieView?.cancelAnimation()
    }
    
    private fun bindBadge(popupView: PopupView?, view: View?) {
        val triggerCfg = popupView!!.triggerConfig
        // The badge is animated only when a trigger config exists and is enabled; otherwise it
        // stays as the layout defines it.
        if (triggerCfg != null && triggerCfg.enabled) {
            ViewUtils.animateBadge(ViewUtils.findView<ImageView>(view, R.id.pop_badge))
        }
    }
    
}
