/*
 * Starts property animations on a view for rotation, pulsing, floating, flipping, sliding and
 * shaking. Each method returns at once when the target is null, so callers can pass views that may
 * be missing. Methods that return the Animator hand it back so the caller can cancel it, since
 * several repeat forever. startFlipWithCallback instead reports the end of its flip through a
 * Callback, using a private listener.
 */
package app.ads.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.ads.sdk.Callback
import app.util.ViewUtils

object AnimationUtils2 {
    fun startRotation(target: View?): Animator? {
        if (target == null) {
            return null
        }
        // With one value the rotation runs from the view's current rotation to 360 over 5 seconds
        // and repeats without end.
        val animator = ObjectAnimator.ofFloat(target, "rotation", 360f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 5000
        animator.start()
        return animator
    }

    fun startPulse(target: View?): Animator? {
        if (target == null) {
            return null
        }
        // Scale goes 1.0 to 1.15 and back within each 1.3 second cycle, and RESTART with INFINITE
        // repeats that cycle until cancelled.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.15f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.15f, 1.0f)
        )
        animator.duration = 1300
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }


    fun startFloatUp(target: View?): Animator? {
        if (target == null) {
            return null
        }
        // Moves the view up by 40 dp once over 3 seconds; it is not reversed, so the view stays
        // raised at the end.
        val animator = ObjectAnimator.ofFloat(target, "translationY", 0f, -ViewUtils.dp2px(40).toFloat())
        animator.duration = 3000
        animator.interpolator = LinearInterpolator()
        animator.start()
        return animator
    }

    fun startFlipWithCallback(target: View?, callback: Callback) {
        if (target == null) {
            return
        }
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat("rotationY", 0f, 180f)
        )
        animator.duration = 500

        animator.start()
        // The listener is attached just after start, but the end still fires later on an animation
        // frame, so the callback runs once after the 500 ms half-turn.
        animator.addListener(AnimatorEndListener(callback))
    }

    fun slideUp(target: View?) {
        if (target == null) {
            return
        }
        // The distance here is 200 raw pixels, not dp, so the slide is shorter on denser screens.
        val animator = ObjectAnimator.ofFloat(target, "translationY", 200f, 0f)
        animator.duration = 380
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    fun startShake(target: View?): Animator? {
        if (target == null) {
            return null
        }
        // Raises the view 20 dp once in 380 ms without returning it.
        val animator = ObjectAnimator.ofFloat(target, "translationY", 0f, -ViewUtils.dp2px(20).toFloat())
        animator.duration = 380
        animator.interpolator = LinearInterpolator()
        animator.start()
        return animator
    }

    private class AnimatorEndListener(private val callback: Callback) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            callback.call()
        }
    }
}
