/*
 * Fills one withdraw history row from a WithdrawHistory record: title, creation time, a formatted
 * amount, a group shown only for finished records, and a status label. The label's text and colour
 * depend on status and isActive. Rows are inflated through the shared ViewHolderFactory.
 */
package app.withdraw.history.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup2.NumberFormatter
import app.ui.binding.GroupTextBinding
import app.util.ViewUtils
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.network.model.WithdrawHistory

/**
 * 提现历史记录项视图持有者
 */
class WithdrawHistoryViewHolder(private val binding: GroupTextBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        val FACTORY = ViewHolderFactory()
    }

    /**
     * 绑定数据到视图
     */
    fun bind(history: WithdrawHistory?) {
        // A null record binds nothing and leaves the views as they were last set.
        history?.let {
            binding.fourthText.setText(it.title.toString())
            binding.thirdText.setText(it.createTime)
            binding.firstText.setText(NumberFormatter.formatPrice(it.amount))
            
            // Both branches set visibility, so a recycled row never keeps the previous row's group
            // state.
            if (it.isFinished) {
                ViewUtils.show(binding.group)
            } else {
                ViewUtils.hide(binding.group)
            }
            when {
                // Status 5 and 2 are checked before isActive, so a failed status wins even when
                // isActive is true. The layout's own colour is set again, so a recycled row does not
                // keep the previous row's colour.
                it.status == 5 || it.status == 2 -> {
                    binding.secondText.setText(binding.root.context.getString(R.string.withdraw_status_failed))
                    binding.secondText.setTextColor(Color.parseColor("#333333"))
                }
                // For example, status 1 with isActive true shows 审核中 in grey. Status 3 with
                // isActive false falls to the success label in orange.
                it.isActive -> {
                    binding.secondText.setText("审核中")
                    binding.secondText.setTextColor(Color.parseColor("#969491"))
                }
                else -> {
                    binding.secondText.setText(binding.root.context.getString(R.string.withdraw_status_success))
                    binding.secondText.setTextColor(Color.parseColor("#FFAD4A"))
                }
            }
        }
    }

    /**
     * ViewHolder工厂类
     */
    class ViewHolderFactory {
        fun create(parent: ViewGroup): WithdrawHistoryViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = GroupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WithdrawHistoryViewHolder(binding)
        }
    }
}
