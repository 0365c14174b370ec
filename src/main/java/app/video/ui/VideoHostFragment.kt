/*
 * Shows the video pager as a child fragment, inserted once the host reaches STARTED. Each
 * insertion builds a new VideoPagerFragment and gives it a callback that ignores every event, so
 * its players always have a target to report to. It then swaps the pager into the container
 * synchronously.
 */
package app.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.R
import app.base.BasePageFragment
import app.ui.binding.FrameContainerBinding
import app.video.quest.VideoCallback
import app.video.quest.VideoPagerFragment

class VideoHostFragment : BasePageFragment<FrameContainerBinding>() {

    private var pagerFragment: VideoPagerFragment? = null

    override fun createBinding(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): FrameContainerBinding {
        return FrameContainerBinding.inflate(inflater, container, false)
    }

    private fun createPagerFragment(){
        pagerFragment = VideoPagerFragment()
        // Assigned before the transaction, so the pager's lateinit videoCallback is set before its
        // players can report anything.
        pagerFragment?.videoCallback = NoopVideoCallback()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        backCallback.isEnabled = false
        // Defers the transaction until the host is STARTED, which keeps the child fragment commit
        // from running while the host is below that state.
        lifecycleScope.launchWhenStarted {
            showPager() }
    }

    private fun showPager(){
        createPagerFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any fragment already in the container. commitNow attaches the pager
        // before showPager returns.
        transaction.replace(R.id.ugui_default_video_player, pagerFragment!!)
        transaction.commitNow()
    }

    override val pageId: Int get() {
        return 0
    }

    override val pageName: String get() {
        return "自建流"
    }

    override val tabIconRes: Int get() {
        return R.drawable.shape_video_red_bottom
    }

    override val pageSubtitle: String get() {
        return "娱乐"
    }

    companion object {

        fun newInstance(): VideoHostFragment {
            val bundle = Bundle()
            val fragment = VideoHostFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Gives the pager a non-null target for every event without acting on any.
     */
    class NoopVideoCallback:VideoCallback{

        override fun onVideoStart(id: String) {
        }

        override fun onVideoPlay() {
        }

        override fun onError() {
        }

        override fun onVideoComplete() {
        }

        override fun onVideoPause() {
        }
    }
}
