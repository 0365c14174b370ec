package app.withdraw.repository.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup2.NumberFormatter
import app.ui.binding.SingleTextBinding
import app.ui.binding.SummaryTextBinding
import app.util.ViewUtils
import com.ys.ddhj.aext.ui.withdraw.data.WithdrawData.WeChatWithdraw

/**
 * 提现页列表：type 1 为分组标题，type 2 为格子（id 为 -1 的是微信提现方式，其余为提现档位）
 */
class WithdrawAdapter(private val list: List<WeChatWithdraw>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onClick: ((WeChatWithdraw) -> Unit)? = null

    fun setOnClick(call: (WeChatWithdraw) -> Unit) {
        onClick = call
    }

    override fun getItemCount() = list.size

    /**
     * The view type is the item's own type; anything other than 1 becomes a cell.
     */
    override fun getItemViewType(position: Int) = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            TitleHolder(SingleTextBinding.inflate(inflater, parent, false))
        } else {
            CellHolder(SummaryTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is TitleHolder -> holder.binding.title.text = item.title
            is CellHolder -> holder.bind(item)
        }
    }

    class TitleHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so the click reads onClick when tapped; setOnClick after binding still takes effect.
     */
    inner class CellHolder(val binding: SummaryTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WeChatWithdraw) {
            // Holders are recycled between the WeChat row and tier cells, so each branch sets
            // every view state it touches.
            if (item.id == -1L) {
                // 唯一的提现方式，始终选中，不可点
                binding.firstText.text = "微信"
                ViewUtils.hide(binding.secondText, binding.thirdText)
                binding.root.isSelected = true
                binding.firstText.setTextColor(Color.parseColor("#FE2B54"))
                // Clears a listener left behind by a tier cell that used this holder before.
                binding.root.setOnClickListener(null)
                return
            }
            binding.firstText.text = NumberFormatter.formatPrice(item.cash)
            binding.secondText.text = item.tag
            // An empty tag removes the second line so the price sits alone.
            if (item.tag.isEmpty()) ViewUtils.gone(binding.secondText) else ViewUtils.visible(binding.secondText)
            ViewUtils.gone(binding.thirdText)
            // Selection is read from the item on each bind; changing it needs a rebind to show.
            binding.root.isSelected = item.selected
            binding.firstText.setTextColor(Color.parseColor(if (item.selected) "#FE2B54" else "#333333"))
            // The item is captured at bind time, so a click reports the item as it was then.
            binding.root.setOnClickListener { onClick?.invoke(item) }
        }
    }
}
