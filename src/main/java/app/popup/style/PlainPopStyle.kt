/*
 * Inflates the plain content layout into the wrapped component's pop_content stub and binds only
 * the shared content through bindContent, with no padding, title or extra views.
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

class PlainPopStyle(component: PopupAnimator) : BasePopStyle(component) {
    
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
        contentStub.setLayoutResource(R.layout.kitbox_pop_basic_plain)
        inflatedView = contentStub.inflate()
        // Clickable so taps on the content are consumed rather than passed to the views behind it.
        contentView?.isClickable = true
        bindContent(popupView, contentView)
        return root
    }

}
