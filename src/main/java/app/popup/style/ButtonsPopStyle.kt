/*
 * Fills the wrapped component's pop_content stub with the buttons layout. It then binds the shared
 * content, the buttons and the title in that order. The inflated view is kept as contentView for
 * the base class's animations.
 */
package app.popup.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.util.ViewUtils
import com.ys.ddhj.normalbus.R

class ButtonsPopStyle(component: PopupAnimator) : BasePopStyle(component) {
    
    private var inflatedView: View? = null
    
    override val contentView: View?
        get() = inflatedView
    
    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        popupView: PopupView?
    ): View {
        val root = super.createView(inflater, group, popupView)
        val contentStub = ViewUtils.findView<ViewStub>(root, R.id.pop_content)
        contentStub.setLayoutResource(R.layout.kitbox_pop_basic_buttons)
        inflatedView = contentStub.inflate()
        contentView?.isClickable = true
        bindContent(popupView, contentView)
        bindButtons(popupView, contentView)
        // Runs after inflatedView is stored because bindTitle looks the title up in contentView.
        bindTitle(popupView)
        return root
    }
    
    private fun bindButtons(popupView: PopupView?, content: View?) {
        val triggerCfg = popupView!!.triggerConfig
    }
}
