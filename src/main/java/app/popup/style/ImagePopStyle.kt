/*
 * Fills the pop_content stub with the image layout and binds it in order: shared content and close
 * icon, optional dp padding from the config, then the title. Each step reads the contentView
 * stored just before.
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

class ImagePopStyle(component: PopupAnimator) : BasePopStyle(component) {
    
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
        contentStub.setLayoutResource(R.layout.kitbox_pop_basic_image)
        inflatedView = contentStub.inflate()
        // Clickable so taps on the content are consumed instead of reaching the views behind it.
        contentView?.isClickable = true
        bindContent(popupView, contentView)
        applyPadding(popupView, contentView)
        bindTitle(popupView)
        return root
    }
}
