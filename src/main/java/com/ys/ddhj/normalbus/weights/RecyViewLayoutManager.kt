/*
 * Adds page-by-page snapping to a linear layout manager and reports paging events to one
 * DownloadListener. A PagerSnapHelper made at construction is bound to the RecyclerView on attach,
 * together with a child attach listener that is removed on detach. The scroll overrides keep the
 * sign of the last scroll offset, which the detach callback reads as the direction a child left
 * in. When scrolling settles, the snapped page is reported.
 */
package com.ys.ddhj.normalbus.weights

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.update.DownloadListener

class RecyViewLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context,orientation,false){

    private var snapHelper: PagerSnapHelper? = null
    private var recyclerView: RecyclerView? = null // 当前RecyclerView
    private var listener: DownloadListener? = null // 子项状态及滚动回调
    /**
     * Only the sign is read; it stays 0 until the first scroll, and 0 counts as the forward
     * direction.
     */
    private var scrollDelta = 0 // 滚动方向

    val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener{
        override fun onChildViewAttachedToWindow(view: View) {
            listener?.let {
                // childCount is this manager's count when the view attaches, so onCancel fires
                // only when the new view is the sole child, such as the first item laid into an
                // empty list.
                if(childCount == 1){// 只有一个子项时才回调
                    listener!!.onCancel()
                }

            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (scrollDelta >= 0) {
                // 向上滚动
                listener?.let {
                    // After a scroll with dy = 12, the departing child's position is reported with
                    // true.
                    listener!!.onResult(true, getPosition(view))
                }
            } else {
                // 向下滚动 false
                listener?.let {
                    listener!!.onResult(false, getPosition(view))
                }

            }
        }

    }
    init {
        createSnapHelper()
    }
    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        snapHelper?.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnChildAttachStateChangeListener(attachStateListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView?) {
        super.onDetachedFromWindow(view)
        recyclerView?.removeOnChildAttachStateChangeListener(attachStateListener)
    }
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)

    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // If no snap view is found, pos stays null and nothing is reported.
            val v = snapHelper?.findSnapView(this)
            val pos = v?.let { getPosition(v) }
            pos?.let {
                // With itemCount 5 and the snapped view at position 4, the second argument is
                // true.
                listener?.onProgress(pos,pos == itemCount-1)// 当前位置 以及 是否已经滚动到最后
            }

        }
    }

    /**
     * 创建对齐样式
     */
    private fun createSnapHelper() {
        // 创建一个 PagerSnapHelper
        snapHelper = PagerSnapHelper()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }


   fun setListener(l: DownloadListener?) {
       listener = l
   }
}
