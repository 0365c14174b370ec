/*
 * Passes a live Activity to an OpenBrowserAction. Null, destroyed or finishing activities are
 * ignored.
 */
package app.popup.presenter

import android.app.Activity
import app.nav.action.NavAction
import app.nav.action.OpenBrowserAction

/**
 * Popup展示器
 */
class PopupShower {
    
    private val presenter: NavAction = OpenBrowserAction()
    
    /**
     * 显示弹窗
     * @param activity Activity
     */
    fun show(activity: android.app.Activity?) {
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            presenter.open(activity)
        }
    }
}
