/*
 * Shows a titled notice popup. Its confirm button and its close action both dismiss it and then
 * invoke the optional callback, so the caller learns of either exit the same way. create must
 * supply the activity, which show passes to showIn.
 */
package app.agreement.dialog

import android.app.Activity
import android.widget.TextView
import app.ads.sdk.Callback
import app.ui.popup.dialog.PopupDialogFragment
import com.ys.ddhj.normalbus.R
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import java.lang.ref.WeakReference

class WarmTipDialog {
    companion object Factory {
        fun create(activity: Activity): WarmTipDialog {
            return WarmTipDialog().apply {
                this.activity = WeakReference(activity).get()
            }
        }
    }


    private var activity: Activity? = null

    private var popup: PopupDialogFragment? = null

    fun isShowing(): Boolean {
        return popup?.isShowing ?: false
    }

    /**
     * Returns this so the call can be chained after create. Popup is set only after showIn, so
     * isShowing reports false until then.
     */
    fun show(mCall: Callback?): WarmTipDialog {
        val dialog = PopupDialogFragment.newInstance(R.layout.dialog_warm_tip)
        val builder = PopConfig.Builder()
        builder.setTitle("温馨提示")
        builder.setPadding(intArrayOf(14, 59, 14, 21))
        dialog.popConfig = builder.build()
        dialog.popType = 2
        dialog.withShowCall { popup, view, _ ->
            view.findViewById<TextView>(R.id.real_name_tip_confirm).setOnClickListener {
                PopupDialogFragment.dismissPopup(popup)
                mCall?.call()
            }
        }
        dialog.setClickCloseCall { data ->
            PopupDialogFragment.dismissPopup(data)
            mCall?.call()
        }
        dialog.showIn(activity!!)
        popup = dialog
        return this
    }
}
