/*
 * Inflates the PopupView's own layoutId straight into the pop_content stub and hands the result to
 * bindView. This skips the shared pop_layout, close icon and config handling that the other styles
 * get from bindContent.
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

class ConfigPopStyle(component: PopupAnimator) : BasePopStyle(component) {
    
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
        // A null popupView throws here, before anything is inflated.
        contentStub.setLayoutResource(popupView!!.layoutId)
        inflatedView = contentStub.inflate()
        contentView?.isClickable = true
        popupView.bindView(contentView!!)
        return root
    }
}
