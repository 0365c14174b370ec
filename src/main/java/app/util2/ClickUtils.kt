/*
 * Debounces view clicks and can play a short scale "bounce" on each accepted click. The per-view
 * delay and the last click time are stored as tags on the View itself, so each view debounces on
 * its own and no shared state exists. clickWithTrigger stores the delay and installs the listener.
 * Each click then passes through isTriggerValid, and only accepted clicks run the bounce, the
 * analytics tag and the block. The many one-line wrappers all delegate to clickWithTrigger,
 * differing only in their defaults.
 */
package app.util2

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator
import app.channel.AnalyticsTracker
import com.android.base.R

object ClickUtils {


    /**
     * 弹性动画，漂浮一下弹出来的动画效果
     */
    fun View.playBounceAnimation()  {
        // Together the three keyframes scale from 1.0 up to 1.1 at the halfway point and back to
        // 1.0. Over 150 ms, the view grows by 10% for about 75 ms and then shrinks back.
        val startFrame = Keyframe.ofFloat(0f, 1.0f)
        val peakFrame = Keyframe.ofFloat(0.5f, 1.1f)
        val endFrame = Keyframe.ofFloat(1f, 1.0f)
        val valueHolderX = PropertyValuesHolder.ofKeyframe("scaleX", startFrame, peakFrame, endFrame)
        val valueHolderY = PropertyValuesHolder.ofKeyframe("scaleY", startFrame, peakFrame, endFrame)
        ObjectAnimator.ofPropertyValuesHolder(this, valueHolderX, valueHolderY).apply {
            duration = 150
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }


    fun <T : View> isTriggerValid(view: T): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = getTriggerLastTime(view)
        val triggerDelayed = getTriggerDelay(view)
        // Example with a delay of 500 and a last time of 1000: a click at 1300 gives 300 < 500 and
        // is rejected. On a first click the last time is 0, so the elapsed value is the whole
        // epoch time and the click passes.
        val isValid = currentTime - lastTime >= triggerDelayed
        // The time is recorded even for rejected clicks, so steady tapping keeps pushing the
        // window forward. With taps at 1000, 1300 and 1700, the third gives 1700 - 1300 = 400 and
        // is still rejected.
        setTriggerLastTime(view, currentTime)
        return isValid
    }

    fun <T : View> T.clickWithTrigger(
        triggerDelay: Long = 500L,
        bounce: Boolean = true,
        block: (T) -> Unit
    ) {
        // The delay tag is written once here, and each click reads it back through
        // getTriggerDelay.
        setTriggerDelay(this, triggerDelay)
        this.setOnClickListener {
            if (isTriggerValid(this@clickWithTrigger)) {
                if(bounce) this@clickWithTrigger.playBounceAnimation()
                AnalyticsTracker.sendTag("EVENT_BTN_CLICK")
                block(this@clickWithTrigger)
            }
        }
    }

    fun <T : View> T.click(bounce: Boolean = true, block: (T) -> Unit) = clickWithTrigger(bounce = bounce, block = block)

    fun <T : View> T.clicks(click: (T) -> Unit) = clickWithTrigger(block = click)

    fun <T : View> T.singleClick(bounce: Boolean = true, block: (T) -> Unit) = clickWithTrigger(bounce = bounce, block = block)

    fun <T : View> T.clickNoRepeat(bounce: Boolean = true, block: (T) -> Unit) = clickWithTrigger(bounce = bounce, block = block)

    @JvmName("onClickView")
    fun <T : View> T.onClick(bounce: Boolean = true, block: (T) -> Unit) = clickWithTrigger(bounce = bounce, block = block)

    /**
     * interval is passed by position into triggerDelay, and bounce keeps its default of true.
     */
    fun <T : View> T.setOnSingle(interval: Long = 500L, block: (T) -> Unit) = clickWithTrigger(interval, block = block)

    fun <T : View> T.setClick(block: (T) -> Unit) = clickWithTrigger(block = block)

    fun <T : View> T.clickView(block: (T) -> Unit) = clickWithTrigger(block = block)

    /**
     * single 为 true 时 500ms 内只响应一次点击，为 false 时每次点击都响应
     */
    @JvmStatic
    fun onClick(view: View, single: Boolean = true, block: (View) -> Unit) =
        view.clickWithTrigger(if (single) 500L else 0L, block = block)

    /**
     * When no delay tag is set, -1 is returned, so any non-negative elapsed time passes. The cast
     * expects the tag to hold a Long.
     */
    fun <T : View> getTriggerDelay(view: T): Long = if (view.getTag(R.id.triggerDelayKey) != null) view.getTag(
        R.id.triggerDelayKey) as Long else -1L

    fun <T : View> getTriggerLastTime(view: T): Long = if (view.getTag(R.id.triggerLastTimeKey) != null) view.getTag(
        R.id.triggerLastTimeKey) as Long else 0L

    fun <T : View> setTriggerDelay(view: T, triggerDelay: Long) {
        view.setTag(R.id.triggerDelayKey, triggerDelay)
    }
    /**
     * Private, so the timestamp changes only through isTriggerValid.
     */
    private fun <T : View> setTriggerLastTime(view: T, triggerLastTime: Long) {
        view.setTag(R.id.triggerLastTimeKey, triggerLastTime)
    }

}
