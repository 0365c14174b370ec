package app.ui.popup.dialog

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ys.ddhj.normalbus.weights.dialogfragment.busView.PopAdView
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import com.ys.ddhj.R
import app.callback.BackCall
import app.ads.sdk.Callback
import app.ads.manager.ScreenAdManager
import app.flags.SwitchState
import app.popup.contract.DismissListener
import app.popup.contract.PopupAnimator
import app.popup.contract.PopupView
import app.popup.style.ButtonsPopStyle
import app.popup.style.ConfigPopStyle
import app.popup.style.ContainerPopStyle
import app.popup.style.BasicPopStyle
import app.popup.style.ImagePopStyle
import app.popup.style.LottiePopStyle
import app.popup.style.PlainPopStyle
import io.reactivex.disposables.CompositeDisposable

/**
 * DialogFragment that supports several popup styles, optional ad integration
 * ([PopAdView]), lifecycle tracking, and a show callback.
 */
class PopupDialogFragment : BaseStateDialogFragment(), PopupView {
    /**
     * Layout resource returned by [getLayoutId].
     */
    @JvmField
    @SavedState
    var layoutRes = 0
    /**
     * Filled in by onAttach, and used for animations, ad loading and the screen ad.
     */
    private var activity: Activity? = null

    /**
     * Selects the popup style created in [onCreateView].
     */
    @JvmField
    @SavedState
    var popType = 0

    /**
     * Not annotated with SavedState, so it is not restored from the bundle after recreation.
     */
    private var showCall: ((PopupDialogFragment, View, CompositeDisposable) -> Unit)? = null

    private var dismissCall: Callback? = null

    /**
     * Callback executed when the fragment resumes.
     */
    var resumeCall: Callback? = null

    /**
     * Subscriptions bound to the popup's view lifecycle.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Value passed to [setCancelable] once the view is created.
     */
    @SavedState
    private var cancelable = false

    /**
     * Whether the popup view is wrapped in a [PopAdView].
     */
    @JvmField
    @SavedState
    var adEnabled = false

    /**
     * Ad position identifier used when [adEnabled] is `true`.
     */
    @JvmField
    @SavedState
    var adPosition = ""

    /**
     * Cached by generateTag and saved, so a recreated fragment keeps the same tag.
     */
    @SavedState
    private var tag: String? = null

    @JvmField
    @SavedState
    var popConfig = PopConfig.Builder().build()

    private var clickCloseCall: BackCall<PopupDialogFragment>? = null

    /**
     * Position passed to the enter animation.
     */
    @JvmField
    @SavedState
    var positionFlag = 0

    /**
     * Position passed to the exit animation.
     */
    @JvmField
    @SavedState
    var popPosition = 0

    /**
     * Color resource returned by [getColorId].
     */
    @SavedState
    @JvmField
    var backgroundColor = 0

    /**
     * Flag returned by [isCancelOnTouchOutside].
     */
    @SavedState
    private var cancelOnTouchOutside = false

    /**
     * Value returned by [getTriggerConfig].
     */
    private var popGame = SwitchState()

    /**
     * Applied to the dialog window in onStart; not saved across recreation.
     */
    private var dimAmount = 0.8f

    /**
     * When `true`, [ScreenAdManager] is shown for the activity once the popup's view is destroyed.
     */
    @SavedState
    var releaseOnDestroy = false

    /**
     * Style that builds and animates the popup view.
     */
    private var viewDelegate: PopupAnimator? = null

    @get:LayoutRes
    override val layoutId: Int
        get() = layoutRes

    @get:ColorRes
    override val colorId: Int
        get() = backgroundColor

    override fun handleClose() {
        if (clickCloseCall != null) {
            // A registered close callback replaces the default dismiss entirely, so the callback
            // decides whether to dismiss.
            clickCloseCall!!.back(this)
        } else {
            dismiss()
        }
    }

    override val config: PopConfig
        get() = popConfig

    override fun dismiss() {
        dismissWithAnimation(hasPosition())
    }

    override fun dismissAllowingStateLoss() {
        // Only dismisses while the popup is added (its dialog may be hidden while the activity is
        // stopped), so repeated calls after it has closed do nothing.
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun bindView(view: View) {
        getShowCall()(this, view, disposables!!)
    }

    override val triggerConfig: SwitchState
        get() = popGame

    override val isCancelOnTouchOutside: Boolean
        get() = cancelOnTouchOutside

    val savedCancelable: Boolean
        get() = cancelable

    /**
     * Generates and caches a timestamp-based tag for fragment commit operations.
     *
     * @return the cached or newly generated tag string.
     */
    fun generateTag(): String {
        if (tag == null) {
            tag = "" + System.currentTimeMillis()
        }
        return tag!!
    }

    /**
     * Returns the show callback, throwing if it has not been set.
     *
     * @return the configured [showCall] function.
     * @throws UninitializedPropertyAccessException if [withShowCall] was not called.
     */
    private fun getShowCall(): (PopupDialogFragment, View, CompositeDisposable) -> Unit {
        return showCall ?: throw UninitializedPropertyAccessException("lateinit property showCall has not been initialized")
    }

    /**
     * Whether both [positionFlag] and [popPosition] are set.
     *
     * @return `true` if the popup uses directional positioning.
     */
    fun hasPosition(): Boolean {
        // Both values must be nonzero; a single nonzero value still counts as non-directional.
        return positionFlag != 0 && popPosition != 0
    }

    /**
     * Whether the underlying [Dialog] is currently showing.
     *
     * @return `true` if the dialog exists and is visible.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Dismisses the popup through [viewDelegate]'s exit animation, or directly when there is none.
     *
     * @param directional whether [hasPosition] holds.
     */
    private fun dismissWithAnimation(directional: Boolean) {
        if (viewDelegate != null) {
            // The real dismissal waits until the exit animation reports completion.
            viewDelegate!!.animateOut(
                activity,
                popPosition,
                directional,
                object : DismissListener {
                    override fun onDismiss() {
                        dismissAllowingStateLoss()
                    }
                })
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // From API 23 the Context overload is called; below it only the Activity overload runs, so
        // each branch binds the activity exactly once.
        if (Build.VERSION.SDK_INT >= 23) {
            bindActivity(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.add_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (showCall == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        // A fresh set for each created view; onDestroyView clears it and resets it to null.
        disposables = CompositeDisposable()
        val containerStyle = ContainerPopStyle()
        // Values 0 to 4 and 6 are mapped; any other value, including 5, throws.
        viewDelegate = when (popType) {
            0 -> {
                ConfigPopStyle(containerStyle)
            }
            1 -> {
                PlainPopStyle(containerStyle)
            }
            2 -> {
                ImagePopStyle(containerStyle)
            }
            3 -> {
                LottiePopStyle(containerStyle)
            }
            4 -> {
                BasicPopStyle(containerStyle)
            }
            6 -> {
                ButtonsPopStyle(containerStyle)
            }
            else -> throw IllegalStateException("Unexpected value: $popType")
        }
        return if (adEnabled) {
            // The ad view wraps the chosen style and is tied to this fragment's lifecycle.
            val adView = PopAdView(viewDelegate!!, lifecycle)
            val view = adView.createView(inflater, container, this)
            // Needs activity, which onAttach has already set by the time the view is created.
            adView.loadAd(activity!!, adPosition)
            view
        } else {
            viewDelegate!!.createView(inflater, container, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs whenever the view is torn down, including during configuration recreation, not only
        // on a user dismissal.
        if (dismissCall != null) {
            dismissCall!!.call()
        }
        if (disposables != null) {
            disposables!!.clear()
            disposables = null
        }
        // Shows the screen ad for the activity held since attach.
        if (releaseOnDestroy) {
            ScreenAdManager.getInstance().show(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeCall != null) {
            resumeCall!!.call()
        }
    }

    override fun onStart() {
        super.onStart()
        if (showCall == null && isShowing) {
            dismiss()
        }
        try {
            // The dialog window only exists after super.onStart, so the dim amount is applied
            // here. A missing window or attributes skips it quietly.
            val window = dialog?.window ?: return
            val params = window.attributes ?: return
            params.dimAmount = dimAmount
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so it applies again after recreation.
        ImmersionBar.with(this).init()
        // Assumes onCreateView set viewDelegate.
        viewDelegate!!.animateIn(activity, positionFlag, hasPosition())
        // Cancelability is applied here from the saved flag.
        isCancelable = savedCancelable
    }

    private fun bindActivity(activity: Context) {
        this.activity = activity as Activity
    }

    /**
     * Sets the overlay dimming amount (0 = transparent, 1 = fully dark).
     *
     * @param dimAmount the dim amount in the `[0, 1]` range.
     * @return `this` builder for chaining.
     */
    fun setDimAmount(dimAmount: Float): PopupDialogFragment {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * Registers a callback invoked by [handleClose] instead of dismissing.
     *
     * @param clickCloseCall callback receiving the fragment.
     * @return `this` builder for chaining.
     */
    fun setClickCloseCall(clickCloseCall: BackCall<PopupDialogFragment>): PopupDialogFragment {
        this.clickCloseCall = clickCloseCall
        return this
    }

    fun setCloseCall(closeCall: BackCall<PopupDialogFragment>) = setClickCloseCall(closeCall)

    /**
     * Registers a callback invoked when the dialog's view is destroyed.
     *
     * @param dismissCall the dismiss callback to fire in [onDestroyView].
     * @return `this` builder for chaining.
     */
    fun setDismissCall(dismissCall: Callback): PopupDialogFragment {
        this.dismissCall = dismissCall
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (showCall == null) {
            return
        }
        try {
            val ft = manager.beginTransaction()
            // The fragment is removed and then added in the same transaction, so a stale instance
            // under the manager is replaced rather than duplicated.
            ft.remove(this)
            if (!isAdded) {
                ft.add(this, tag)
            } else {
                ft.show(this)
            }
            // Allows state loss, so calling this after the activity has saved state does not
            // throw, but the change may not survive recreation.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the flag returned by [isCancelOnTouchOutside].
     *
     * @param cancelOnTouchOutside `true` to enable.
     * @return `this` builder for chaining.
     */
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): PopupDialogFragment {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }

    /**
     * Sets the popup configuration.
     *
     * @param popConfig the config returned by [getConfig].
     * @return `this` builder for chaining.
     */
    fun setPopConfig(popConfig: PopConfig): PopupDialogFragment {
        this.popConfig = popConfig
        return this
    }

    /**
     * Sets the value returned by [getTriggerConfig].
     *
     * @param popGame the value to return.
     * @return `this` builder for chaining.
     */
    fun setPopGame(popGame: SwitchState): PopupDialogFragment {
        this.popGame = popGame
        return this
    }

    /**
     * Sets the popup style created in [onCreateView].
     *
     * @param popType the pop type identifier.
     * @return `this` builder for chaining.
     */
    fun setPopType(popType: Int): PopupDialogFragment {
        this.popType = popType
        return this
    }

    /**
     * Sets the callback invoked from [bindView].
     * The callback receives the fragment, the view, and the disposable set.
     *
     * @param showCall the show callback function.
     * @return `this` builder for chaining.
     */
    fun withShowCall(showCall: (PopupDialogFragment, View, CompositeDisposable) -> Unit): PopupDialogFragment {
        showCall(showCall)
        return this
    }

    /**
     * Internal setter replacing the show callback.
     *
     * @param showCall the new show callback function.
     */
    private fun showCall(showCall: (PopupDialogFragment, View, CompositeDisposable) -> Unit) {
        this.showCall = showCall
    }

    /**
     * Shows this dialog in the given [activity] unless the activity is destroyed
     * or the dialog is already showing.
     *
     * @param activity the host activity.
     * @return `this` builder for chaining.
     */
    fun showIn(activity: Activity): PopupDialogFragment {
        try {
            // Showing into a destroyed activity or a second time while visible is skipped;
            // failures are only printed.
            if (!activity.isDestroyed && !isShowing) {
                // generateTag returns a cached value, so repeated calls reuse the same fragment
                // tag. The tag is the current time in milliseconds at first use.
                show(activity.fragmentManager, generateTag())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Pairs with onAttach(Context) so older platforms also record the activity.
        if (Build.VERSION.SDK_INT < 23) {
            bindActivity(activity)
        }
    }

    companion object {
        /**
         * Creates a new [PopupDialogFragment] inflating the given [layoutRes].
         *
         * @param layoutRes layout resource for the popup content.
         * @return a new [PopupDialogFragment] instance.
         */
        fun newInstance(@LayoutRes layoutRes: Int): PopupDialogFragment {
            val f = PopupDialogFragment()
            setLayoutRes(f, layoutRes)
            return f
        }

        fun create(@LayoutRes layoutRes: Int) = newInstance(layoutRes)

        fun dismiss(popup: PopupDialogFragment) = dismissPopup(popup)

        /**
         * Internal helper to assign the layout resource to a fragment.
         *
         * @param f     the target fragment.
         * @param layoutRes the layout resource to set.
         */
        private fun setLayoutRes(f: PopupDialogFragment, layoutRes: Int) {
            f.layoutRes = layoutRes
        }

        /**
         * Safely dismisses the given popup only if it is currently attached to an activity.
         *
         * @param popup the popup to dismiss.
         */
        fun dismissPopup(popup: PopupDialogFragment) {
            // Not-added popups are ignored, so dismiss and its exit animation never run detached.
            if (popup.isAdded) {
                popup.dismiss()
            }
        }
    }
}
