/*
 * Plays one looping video with MediaPlayer on a SurfaceView page, starting async preparation of
 * its URL as soon as initViews runs. Two flags gate playback: prepared turns true in onPrepared,
 * and playRequested is set by play and cleared by stopPlayback. Whichever of preparation or play
 * comes last therefore starts the video. While playing, a 200 ms timer checks progress to report
 * completion. Once prepared, taps on the surface toggle pause, and events go to videoCall, which
 * must be assigned before any of them fires.
 */
package app.video.quest

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import app.base.BasePageFragment
import app.ui.binding.VideoPlayerBinding
import app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoPlayerFragment : BasePageFragment<VideoPlayerBinding>() {

    var player: MediaPlayer? = null
    private var surfaceCallback: SurfaceCallback? = null
    private var url = ""
    var prepared = false
    private var paused = true
    private var progressSubscription: Disposable? = null
    lateinit var videoCall: VideoCallback
    private var playRequested = false //有时候预加载视频加载完毕在播放时候滑动到其它页面，造成预加载视频在其它页面播放


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): VideoPlayerBinding {
        return VideoPlayerBinding.inflate(inflater, container, false)
    }

    /**
     * Used by play when the player is already prepared. It follows the same start path as
     * onPrepared and also re-applies looping.
     */
    private fun startPlayback() {
        paused = false
        ViewUtils.hide(binding.coverImage)
        player?.start()
        player?.setLooping(true)
        videoCall.onVideoStart(url)
        startProgressTracking()
    }

    private fun prepareVideo(url: String) {
        // Any exception from setDataSource or prepareAsync is swallowed. prepared then stays
        // false, so play and taps do nothing for this page.
        try {
            player?.setDataSource(url)
            player?.prepareAsync()
            player?.setOnPreparedListener { onPrepared(it) }
        } catch (exception: Exception) { } }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        // Starts only if this page was selected while preparing. An offscreen neighbour that is
        // preloaded just becomes prepared and waits for play.
        if (playRequested) {
            paused = false
            ViewUtils.hide(binding.coverImage)
            player?.start()
            videoCall.onVideoStart(url)
            startProgressTracking()
        }
        prepared = true
    }

    private fun onPlayerError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        videoCall.onError()
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener, if one is set.
        return false
    }

    override fun onPageCreate() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Detaches the surface callback and stops the timer before the player is released. Any
            // exception during teardown is swallowed.
            binding.videoSurface.holder.removeCallback(surfaceCallback)
            disposeProgress()
            resetPlayer()
            player?.release()
            prepared = false
        } catch (exception: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override val pageId: Int get() {
        return 0
    }

    override val pageName: String get() {
        return "刷视频" }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Missing arguments yield an empty URL, which prepareVideo passes unchanged to
        // setDataSource.
        url = arguments?.getString(ARG_URL) ?: ""
        arguments?.getInt(ARG_POSITION)
        player = MediaPlayer()
        player?.setLooping(true)
        surfaceCallback = SurfaceCallback()
        binding.videoSurface.holder.addCallback(surfaceCallback)
        prepareVideo(url)
        player?.setOnErrorListener { mp, what, extra -> onPlayerError(mp, what, extra) }
        binding.videoSurface.setOnClickListener { onPlayClick(it) }
    }

    private fun onPlayClick(view: View) {
        // Taps before preparation are ignored. After that, each tap flips between start and pause,
        // and the cover image is shown while paused.
        if (prepared) {
            if (paused) {
                ViewUtils.hide(binding.coverImage)
                player?.start()
                videoCall.onVideoPlay()
                paused = false
            } else {
                ViewUtils.show(binding.coverImage)
                player?.pause()
                videoCall.onVideoPause()
                paused = true
            }
        }
    }

    /**
     * Resets the flags so that later play calls and taps do nothing until another onPrepared.
     */
    private fun resetPlayer() {
        prepared = false
        paused = true
        ViewUtils.show(binding.coverImage)
    }

    fun stopPlayback() {
        playRequested = false
        try {
            // Only a prepared player is paused and rewound to 0, so the next play starts from the
            // beginning. Clearing playRequested first also stops a player that is still preparing
            // from starting in onPrepared.
            if (prepared) {
                ViewUtils.show(binding.coverImage)
                paused = true
                player?.pause()
                player?.seekTo(0)
                disposeProgress()
            } } catch (exception: Exception) { } }

    fun play() {
        playRequested = true
        if (prepared) {
            startPlayback()
        }
    }

    @SuppressLint("CheckResult")
    private fun startProgressTracking() {
        // Starts a timer only when none is running and a play request is outstanding, so a stopped
        // page never tracks progress.
        if (progressSubscription == null && playRequested) {
            Observable.interval(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        progressSubscription = d
                    }

                    override fun onNext(aLong: Long) {
                        if (prepared) {
                            // Fraction played: 9500 ms of a 10000 ms video gives 0.95. With no
                            // player it is 0 divided by 1.
                            val progress =
                                (player?.currentPosition?.toFloat() ?: 0f) / (player?.duration
                                    ?: 1)
                            // treat the video as complete once 95% has played, and report it once
                            // per play()
                            if (progress.toDouble() >= 0.95) {
                                videoCall.onVideoComplete()
                                disposeProgress()
                            }
                        } }

                    override fun onError(e: Throwable) { }

                    override fun onComplete() { } })
        }
    }

    /**
     * Nulling the handle lets startProgressTracking subscribe again on the next play.
     */
    private fun disposeProgress() {
        progressSubscription?.dispose()
        progressSubscription = null
    }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Attaches output to the surface once the surface exists, which may be after
            // preparation has already begun.
            player?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_POSITION = "position"

        /**
         * Packs the URL and page position into arguments, which initViews reads back.
         */
        fun newInstance(url: String, position: Int): VideoPlayerFragment {
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            bundle.putInt(ARG_POSITION, position)
            val fragment = VideoPlayerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
