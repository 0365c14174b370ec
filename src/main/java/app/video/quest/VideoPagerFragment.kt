/*
 * Shows a ViewPager2 of VideoPlayerFragment pages, one per URL in each list that
 * VideoViewModel.videoDatas emits while the fragment is started. Each emission clears and refills
 * videoIds and players, the list handed to the adapter in initViews, then notifies the adapter.
 * Selecting a page stops the previous current player and calls play on the newly selected one.
 * Player events pass through VideoCallbackForwarder to videoCallback, which has to be assigned
 * before any player reports an event.
 */
package app.video.quest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BasePageFragment
import app.ui.binding.ViewPagerBinding
import app.pager.FragmentPagerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class VideoPagerFragment : BasePageFragment<ViewPagerBinding>() {

    lateinit var adapter: FragmentPagerAdapter
    val viewModel: VideoViewModel by viewModels()
    val players = ArrayList<VideoPlayerFragment>()
    private val videoIds = ArrayList<String>()
    lateinit var videoCallback: VideoCallback
    var selectedPlayer: VideoPlayerFragment? = null
    var currentPlayer: VideoPlayerFragment? = null
    private var reachedEnd = false
    private var videoListJob:Job? = null


    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Skips selections that arrive before players is filled, e.g. position 0 selected
            // while the list is still empty.
            if (players.size > position) {
                currentPlayer?.stopPlayback()
                selectedPlayer = players.get(position)
                selectedPlayer?.play()
                currentPlayer = selectedPlayer
            }
            // With three players, selecting position 2 sets the flag; nothing here resets it.
            if (position == players.size - 1) {
                reachedEnd = true
            } } }

    private fun registerPageListener() {
        binding.viewpage.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): ViewPagerBinding {
        return ViewPagerBinding.inflate(inflater, container, false)
    }

    private fun loadVideoList() {
        // launchWhenStarted suspends collection while the fragment is below STARTED. collectLatest
        // cancels an unfinished rebuild when a newer list arrives.
        videoListJob = lifecycleScope.launchWhenStarted {
            // Each emission rebuilds videoIds and the players alike.
            viewModel.videoDatas.collectLatest {
                videoIds.clear()
                videoIds.addAll(it)
                players.clear()
                for (position in 0 until it.size) {
                    val playerFragment = VideoPlayerFragment.newInstance(it[position], position)
                    // The forwarder reads the pager's videoCallback at call time, not at creation,
                    // so the callback can be assigned after the players are made.
                    playerFragment.videoCall = VideoCallbackForwarder(this@VideoPagerFragment)
                    players.add(playerFragment)
                }
                // Notifies only after players is fully rebuilt, so the pager draws its pages from
                // the complete new list.
                adapter.notifyDataSetChanged() } } }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener registered in initViews so it does not stay attached to the
        // destroyed view's ViewPager2.
        binding.viewpage.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        adapter = FragmentPagerAdapter(this, players)
        // Keeps two pages on each side alive. Neighbouring players are therefore created and start
        // preparing their video before they are selected.
        binding.viewpage.offscreenPageLimit = 2
        binding.viewpage.setAdapter(adapter)
        registerPageListener()
        loadVideoList()
    }

    override fun onPageCreate() { }

    override val pageId: Int get() {
        return 0
    }

    override val pageName: String get() {
        return "自定义video" }

    /**
     * Relays each event to the pager's videoCallback. Any call throws if that lateinit property
     * was never assigned.
     */
    class VideoCallbackForwarder(private val pager: VideoPagerFragment) : VideoCallback {
        override fun onVideoStart(id: String) {
            pager.videoCallback.onVideoStart(id)
        }

        override fun onVideoPlay() {
            pager.videoCallback.onVideoPlay()
        }

        override fun onError() {
            pager.videoCallback.onError()
        }

        override fun onVideoComplete() {
            pager.videoCallback.onVideoComplete()
        }

        override fun onVideoPause() {
            pager.videoCallback.onVideoPause()
        }
    }
}
