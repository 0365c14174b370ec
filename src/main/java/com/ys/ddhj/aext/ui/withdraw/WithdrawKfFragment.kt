/*
 * Shows a page bound to a scroll-image layout, registered under the withdraw_kf_fragment
 * navigation id. Pressing back or tapping the image navigates up through the controller found for
 * this page id. Tapping the first text shows a popup over the host activity. Page show and hide
 * are logged after the base class has handled them.
 */
package com.ys.ddhj.aext.ui.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.ClickUtils.click
import app.util2.NavControllerFinder
import lib.app.core.R
import app.ui.binding.ScrollImageBinding
import app.base.BasePageFragment
import app.popup.presenter.PopupShower
import app.log.Logger

class WithdrawKfFragment : BasePageFragment<ScrollImageBinding> (){

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ScrollImageBinding {
        return ScrollImageBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The lookup can return null, in which case nothing navigates.
        NavControllerFinder.findNavController(this, pageId)?.navigateUp()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        binding.image.click{
            NavControllerFinder.findNavController(
                this,
                pageId
            )?.navigateUp()
        }
        // One popup presenter is created per initViews call and reused for every tap on the first
        // text.
        val kfPopup = PopupShower()
        binding.firstText.click(block = {
            kfPopup.show(hostActivity)
        })
    }

    override val pageName: String get() = "说明"
    /**
     * This id is also the key used to find the navigation controller for back and image taps.
     */
    override val pageId: Int get() = R.id.withdraw_kf_fragment
    override fun onPageCreate() {
    }

    override fun onPageShow() {
        super.onPageShow()
        Logger.logi(logTag, "pageShowAfter")
    }

    override fun onPageHide() {
        super.onPageHide()
        Logger.logi(logTag, "pageHideAfter")
    }
}
