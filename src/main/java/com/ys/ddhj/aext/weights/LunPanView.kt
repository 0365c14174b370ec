/*
 * Shows a reward icon with a progress view and two text labels, where lunType picks which icon
 * image and which Lottie animation set are used. showReward plays the intro animation in place of
 * the icon and, at the same time, floats a "+amount" label up and hides it when the float ends.
 * The caller's callback runs only after the Lottie play ends and the icon is back. setAlign pins
 * the content to the parent's start or end edge.
 */
package com.ys.ddhj.aext.weights

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.hide
import app.util.show
import app.ui.binding.LoadingOverlayBinding
import app.ads.manager.AnimationUtils2

class LunPanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = LoadingOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    var huxiRed: Animator? = null
    /**
     * 0 selects the first icon and the hb assets; any other value selects the second icon and the
     * jd assets, both here and in playIntro.
     */
    var lunType = 0
        set(value) {
            field = value
            if (lunType == 0) {
                binding.iconImage.setImageResource(com.ys.ddhj.R.mipmap.ic_hb1)
            } else {
                binding.iconImage.setImageResource(com.ys.ddhj.R.mipmap.ic_jd)
            }
        }


    @SuppressLint("ResourceAsColor")
    fun showReward(amount: Long, call: () -> Unit) {
        playIntro(call)
        binding.titleText.show()
        binding.titleText.text = "+" + amount
        // The !! makes a null return from startFloatUp throw before the listener is added.
        val animator = AnimationUtils2.startFloatUp(binding.titleText)!!
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                binding.titleText.hide()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }

    /**
     * Clearing the opposite constraint with UNSET matters: with both sides pinned to the parent,
     * ConstraintLayout centers the view. Reassigning layoutParams makes the change take effect.
     */
    fun setAlign(dir: Int) {
        val lp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams

        if (dir == 0) {
            // 左对齐
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        } else {
            // 右对齐
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.UNSET
        }

        binding.contentLayout.layoutParams = lp
    }


    fun playIntro(call: () -> Unit) {
        binding.iconImage.hide()
        binding.animationView.show()
        // Folder and JSON are picked by the same lunType test so the composition's images come
        // from the matching folder.
        binding.animationView.setImageAssetsFolder(
            if (lunType == 0) "lottie/hb/" else "lottie/jd/"
        )
        binding.animationView.setAnimation(if (lunType == 0) "lottie/hb.json" else "lottie/jd.json")
        binding.animationView.playAnimation()
        // A new listener is added on each call; it removes itself when its play ends, so call
        // runs once and listeners do not pile up across plays.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                binding.iconImage.show()
                binding.animationView.hide()
                call()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }


    fun setLunNum(txt: String) {
        binding.subtitleText.text = txt

    }

    fun setProgress(progress: Float) {
        binding.progressView.setProgress(progress)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
