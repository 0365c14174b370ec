/*
 * Binds withdraw history records to rows built by WithdrawHistoryViewHolder, with DiffUtil
 * deciding which rows changed.
 */
package app.withdraw.history.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.ys.ddhj.normalbus.network.model.WithdrawHistory
import ui.pager.BaseRecyclerAdapter

/**
 * 提现历史记录适配器
 */
class WithdrawHistoryAdapter: BaseRecyclerAdapter<WithdrawHistory, WithdrawHistoryViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        private val DIFF_CALLBACK = HistoryDiffCallback()
    }

    override fun onBindViewHolder(holder: WithdrawHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawHistoryViewHolder {
        return WithdrawHistoryViewHolder.FACTORY.create(parent)
    }

    /**
     * Identity is decided by subtype and createTime. Contents are decided by WithdrawHistory's own
     * equals, so any field that equals compares re-binds the row when it changes.
     */
    private class HistoryDiffCallback : DiffUtil.ItemCallback<WithdrawHistory>() {
        override fun areItemsTheSame(oldItem: WithdrawHistory, newItem: WithdrawHistory): Boolean {
            // A record is its subtype and its creation time; records of one subtype stay apart.
            return oldItem.subtype == newItem.subtype && oldItem.createTime == newItem.createTime
        }

        /**
         * Suppresses the lint warning about comparing with equals. Whether a changed field counts
         * as a change depends on WithdrawHistory's equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: WithdrawHistory, newItem: WithdrawHistory): Boolean {
            return oldItem == newItem
        }
    }
}
