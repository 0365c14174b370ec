/*
 * Plays a two-image burst: each image grows from scale 0 to 1 over two seconds and then fades from
 * opaque to transparent over three. Each scale animator starts its image's fade from its end
 * listener, and the back image runs one second behind the front. startAnimations restores full
 * opacity and starts both scale animators; cancelAnimations stops all four.
 */
package com.ys.ddhj.aext.weights

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.ui.binding.SpacedImagesBinding

class FireAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = SpacedImagesBinding.inflate(LayoutInflater.from(context), this, true)

    private var frontScaleAnimator: ValueAnimator? = null
    private var frontFadeAnimator: ValueAnimator? = null
    private var backScaleAnimator: ValueAnimator? = null
    private var backFadeAnimator: ValueAnimator? = null


    init {
        // Duration and interpolator match the back scale animator; only the back one has a start
        // delay.
        frontScaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000L  // 完成动画的时间

            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.first.apply {
                    scaleX = scale  // 水平方向缩放
                    scaleY = scale  // 垂直方向缩放
                }
            }

            // Chaining through onAnimationEnd means the fade starts only when the grow ends,
            // including when it is cancelled, since cancel also reports an end.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    frontFadeAnimator?.start()
                }
            })

        }

        // Fades alpha from 1 to 0 and leaves the image invisible; startAnimations makes both
        // images opaque again before a replay.
        frontFadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            // DecelerateInterpolator makes the fade fastest at its start and slowest as it nears
            // transparent.
            interpolator = DecelerateInterpolator()
            duration = 3000L  // 完成3秒
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.first.apply {
                    this.alpha = alpha  // 设置透明度
                }
            }
        }

        backScaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000L  // 完成动画的时间
            // Shifts the back image's timeline by one second: it grows over 1–3 s and fades over
            // 3–6 s, against 0–2 s and 2–5 s for the front.
            startDelay = 1000L

            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.second.apply {
                    scaleX = scale  // 水平方向缩放
                    scaleY = scale  // 垂直方向缩放
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    backFadeAnimator?.start()
                }
            })

        }

        backFadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 3000L  // 完成3秒
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                binding.second.apply {
                    this.alpha = alpha  // 设置透明度
                }
            }
        }
    }

    fun startAnimations() {
        binding.first.alpha = 1f
        binding.second.alpha = 1f
        frontScaleAnimator?.start()
        backScaleAnimator?.start()
    }

    /**
     * Order matters: cancelling a scale animator reports an end, which starts its fade, so the
     * fades are cancelled after the scales to stop those too.
     */
    fun cancelAnimations() {
        frontScaleAnimator?.cancel()
        backScaleAnimator?.cancel()
        frontFadeAnimator?.cancel()
        backFadeAnimator?.cancel()

    }
}
