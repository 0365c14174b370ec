/*
 * Base class for binding-backed page fragments that ties view creation, page-view reporting,
 * show/hide callbacks, back handling and coroutine data loading to the fragment lifecycle.
 * onAttach stores the host activity, and onCreate reports the page and calls onPageCreate.
 * onCreateView builds the binding and a fresh CompositeDisposable. onViewCreated registers the
 * back callback, calls initViews and starts the load jobs, and onDestroyView disposes and cancels
 * what that view started. Subclasses get onPageShow/onPageHide from hide/show transactions and
 * from resume/pause when this page is the current destination.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.log.Logger
import app.util2.NavControllerFinder
import app.util.LoadingLayout
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job

abstract class BasePageFragment<T : ViewBinding> : Fragment() {
    lateinit var mActivity: Activity

    private var _binding: T? = null

    val logTag = "【${javaClass.simpleName}】=%s"

    private var prepareJob: Job? = null
    private var loadDataJob: Job? = null

    abstract val pageId: Int
    abstract val pageName: String

    /**
     * Throws if read before the first onCreateView; onDestroyView does not clear _binding, so it
     * keeps pointing at the old binding until the next onCreateView replaces it.
     */
    val binding get() = _binding!!
    val mBinding get() = binding

    val hostActivity: FragmentActivity get() = requireActivity()
    lateinit var disposable: CompositeDisposable

    private var _helper: LoadingLayout? = null

    /**
     * Wraps the view on first access, so it must not be read before onCreateView has returned a
     * view. onDestroyView drops it, so a new view gets a wrapper of its own.
     */
    open val helper: LoadingLayout
        get() = _helper ?: LoadingLayout.wrap(view).also {
            _helper = it
        }

    open val tabIconRes: Int = 0

    /**
     * Lazy, so one callback object serves every view of this fragment; it is re-added in each
     * onViewCreated under viewLifecycleOwner, so the dispatcher drops it when that view is
     * destroyed.
     */
    protected val backCallback: OnBackPressedCallback by lazy {
        PageBackCallback(this)
    }


    abstract fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): T

    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    open val pageSubtitle = ""

    open fun shouldReportPage(): Boolean = true

    open fun onPageHide() {}

    protected fun reportPageView() {
        EventTracker.trackPageView(pageName)
    }

    open fun onPageShow() {}

    open fun onPageCreate() {}

    open fun onBackPressed() {}

    open fun attachActivity(mContext: Context) {
        // Throws ClassCastException if the context is not an Activity.
        mActivity = mContext as Activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragment may deliver both onAttach overloads; the opposite SDK checks here and in the
        // Activity overload make attachActivity run once per attach.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            attachActivity(context)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            attachActivity(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on every show, so returning to a page does not
        // report it again.
        if (shouldReportPage()) {
            reportPageView()
        }
        onPageCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A new composite per view is needed because onDestroyView disposes the old one, and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        disposable = CompositeDisposable()
        _binding = null
        _binding = createBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        disposable.clear()
        // Both jobs live in the fragment's lifecycleScope, not the view's, so without this cancel
        // they would keep running after the view is gone.
        prepareJob?.cancel()
        loadDataJob?.cancel()
        _helper = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // a page popped together with the one above it is shown on its way out, when it has no activity or view left
        if (!isAdded || view == null) return
        if (hidden) {
            handleHidden()
        } else {
            handleShown()
        }
    }

    open fun handleHidden() {
        onPageHide()
    }

    open fun handleShown() {
        onPageShow()
    }

    override fun onPause() {
        super.onPause()
        val current = NavControllerFinder.find(this)
        // Show/hide fire only when the value NavControllerFinder.find returns for this fragment
        // equals pageId, so a page that is resumed but not current gets no callback.
        if (current == pageId) {
            onPageHide()
        }
    }

    override fun onResume() {
        super.onResume()
        val current = NavControllerFinder.find(this)
        if (current == pageId) {
            onPageShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(logTag)
        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        initViews(view, savedInstanceState)

        // awaitPrepare and awaitRefresh run in order inside one job, while awaitLoad runs in a
        // separate job alongside them; launchWhenStarted suspends both whenever the lifecycle
        // drops below STARTED.
        prepareJob = lifecycleScope.launchWhenStarted {
            awaitPrepare()
            awaitRefresh()
        }
        loadDataJob = lifecycleScope.launchWhenStarted {
            awaitLoad()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存状态
    }

    class PageBackCallback(private val page: BasePageFragment<*>) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            page.onBackPressed()
        }
    }

    /**
     * 加载数据
     */
    open suspend fun awaitLoad() {}

    /**
     * 刷新数据
     */
    open suspend fun awaitRefresh() {}


    /**
     * 准备数据
     */
    open suspend fun awaitPrepare() {}


}
