/*
 * Touch listener that counts ACTION_DOWN events and calls onDoubleTap when a second press comes
 * less than 500 ms after the first. A slower second press becomes the new first press. It returns
 * true for every event, so the view consumes all touches.
 */
package app.util

import android.view.MotionEvent
import android.view.View

class DoubleTapDetector(val listener: DoubleTapListener?) : View.OnTouchListener {
    var clickCount = 0 //记录按下次数 (默认为0)
    var lastClickTime = 0L //上一次点击的时间 (默认为0)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickCount++
            if (1 == clickCount) //第一次点击
            {
                lastClickTime = System.currentTimeMillis() //记录第一次点击的时间
            } else if (2 == clickCount) //连续的第二次点击
            {
                val time = System.currentTimeMillis() //记录当前的点击时间
                val intervalTime = time - lastClickTime //获取两次点击的时间间隔
                // Example: presses at 1000 and 1400 ms fire onDoubleTap; at 1000 and 1600 ms the
                // second press becomes the new first one.
                if (intervalTime < 500) //如果小于指定双击间隔时间为双击
                {
                    listener?.onDoubleTap() //双击事件
                    clickCount = 0 //重置点击次数
                    lastClickTime = 0L
                } else //连续点击时间过长，算作两次单击
                {
                    lastClickTime = time //将这一次的时间记录为上一次的时间
                    clickCount = 1 //点击次数=1
                }
            }
        }
        return true
    }



    interface DoubleTapListener {
        fun onDoubleTap()
    }
}
