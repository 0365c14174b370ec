/*
 * Supplies a fixed list of TaskInfoData rows to a RecyclerView. Each holder comes from
 * TaskViewHolder.create and gets the adapter's four callbacks before every full bind. A partial
 * refresh whose payload is "count_down_time" only redraws the countdown on the action button.
 */
package app.task.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ys.ddhj.aext.net.model.TaskInfoData

class TaskListAdapter(private val mDatas: List<TaskInfoData>) :
    RecyclerView.Adapter<TaskViewHolder>() {

    /**
     * All four callbacks must be assigned before the first bind, because onBindViewHolder reads
     * them and an unset lateinit property throws.
     */
    lateinit var videoCall: () -> Unit
    lateinit var boxCall: () -> Unit
    lateinit var goHomeCall: () -> Unit
    lateinit var clickCall: (TaskInfoData) -> Unit

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.goHomeCall = goHomeCall
        holder.boxCall=boxCall
        holder.videoCall = videoCall
        holder.clickCall = clickCall
        holder.bindData(mDatas[position], position, mDatas.size)
    }

    /**
     * Only the first payload is read, and any other payload string does nothing; with no payloads
     * the base call falls through to the full bind above.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            val taskInfo = mDatas[position]
            val payload = payloads[0] as String
            if (payload == "count_down_time") {
                holder.showDownTime(taskInfo.downTime)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder.create(parent)
    }
}
