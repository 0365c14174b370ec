/*
 * Draws one task row from a TaskInfoData and wires its tap behaviour. The adapter assigns the four
 * callbacks, then calls bindData with the row's position and the row count; showDownTime later
 * redraws only the countdown during partial refreshes. bindData branches first on data.type and
 * then on data.state. Each branch sets the action button's text, background and colour, and
 * replaces the click listener on the whole row. That listener runs a toast, one of the callbacks,
 * or the share poster, depending on the case.
 */
package app.task.list

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailItemBinding
import app.share.poster.SharePoster
import app.startup2.NumberFormatter
import app.util.TimeHelper
import app.util.ToastUtil
import app.util.ViewUtils
import com.ys.ddhj.R
import com.ys.ddhj.aext.net.model.TaskInfoData
import app.util2.ClickUtils.onClick

class TaskViewHolder(val binding: DetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The adapter sets these before each bind; the click listeners created in bindData read them
     * only when the row is tapped.
     */
    lateinit var videoCall: () -> Unit
    lateinit var boxCall: () -> Unit
    lateinit var goHomeCall: () -> Unit
    lateinit var clickCall: (TaskInfoData) -> Unit
    /**
     * position and rows are used only for the header and divider, so the first and last rows
     * differ from the rest even when data is null.
     */
    fun bindData(data: TaskInfoData?, position: Int, rows: Int) {
        // The header text is shown only on the first row. It is hidden on the others because
        // recycled holders may still have it visible.
        if (position == 0) {
            ViewUtils.show(binding.fourthText)
        } else {
            ViewUtils.hide(binding.fourthText)
        }
        // The last row drops its divider; with rows = 1, row 0 is both first and last.
        if (position == rows - 1) {
            ViewUtils.hide(binding.divider)
        } else {
            ViewUtils.show(binding.divider)
        }
        if (data != null) {
            binding.fifthText.text = data.title
            // Type 6 uses its own text colour and every other type shares one.
            binding.firstText.setTextColor(if (data.type == 6) Color.parseColor("#FF0000") else Color.parseColor("#F58A00"))
            // The reward label and its leading drawable depend on type. Type 6 shows formatted
            // showMoney, type 1 shows gold followed by a suffix, and all other types show the bare
            // gold value.
            binding.firstText.text = when (data.type) {
                6 -> {
                    binding.firstText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.red_packet, 0, 0, 0
                    )
                    NumberFormatter.formatPrice(data.showMoney)
                }
                1 -> {
                    binding.firstText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.red_packet, 0, 0, 0
                    )
                    data.gold.toString() + "最高"
                }
                else -> {
                    binding.firstText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.gold_coin, 0, 0, 0
                    )
                    data.gold.toString()
                }
            }
            // Types 1 and 6 show only the description. Other types add progress after it, so
            // userNum 3 and target 5 give desc + "3/5".
            binding.secondText.text = when (data.type) {
                1, 6 -> {
                    data.desc.toString()
                }
                else -> {
                    data.desc.toString() + data.userNum + "/" + data.target
                }
            }
            // Types 1 to 5 each have their own icon. Every other value, including 6, falls back to
            // the invite icon.
            binding.iconImage.setImageResource(
                when (data.type) {
                    1 -> {
                        R.mipmap.icon_video
                    }
                    2 -> {
                        R.mipmap.icon_img
                    }
                    3 -> {
                        R.mipmap.login_coin
                    }
                    4 -> {
                        R.mipmap.icon_tj
                    }
                    5 -> {
                        R.mipmap.icon_box
                    }
                    else -> {
                        R.mipmap.icon_invite
                    }
                }
            )
            // White is restored first, because a recycled view may still carry the red set by
            // another branch and only some branches set their own colour.
            binding.thirdText.setTextColor(Color.WHITE)
            when (data.type) {
                2 -> {
                    when (data.state) {
                        //执行中
                        0 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_exec)
                            binding.thirdText.setTextColor(Color.parseColor("#FF0000"))
                            binding.thirdText.text = "进行中"
                            // The remaining count is target minus userNum, so target 10 and
                            // userNum 7 give "3".
                            binding.root.onClick(bounce = false) {
                                ToastUtil.showToast("再看" + (data.target - data.userNum) + "个广告可领奖~")
                            }
                        }
                        //待领取
                        1 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_get)
                            binding.thirdText.text = "领取"
                            binding.root.onClick(bounce = false) {
                                clickCall.invoke(data)
                            }
                        }
                        //已完成
                        2 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_done)
                            binding.thirdText.text = "已领奖"
                            binding.root.onClick(bounce = false) {
                                ToastUtil.showToast("奖励已领取，请明天再来~")
                            }
                        }
                    }
                }
                //邀请任务
                6 -> {
                    binding.thirdText.setBackgroundResource(R.drawable.item_get)
                    binding.thirdText.text = "去邀请"
                    binding.root.onClick(bounce = false) {
                        // The row's context is cast to Activity, so the list must be inflated from
                        // an Activity context or the tap throws.
                        SharePoster.createInstance().setup(binding.root.context as Activity, "wechat" )
                    }
                }
                1 -> {
                    // For type 1, a positive cooldown overrides state. The value is treated as
                    // seconds and multiplied by 1000 for formatDuration, so 90 becomes 90000 ms.
                    if (data.coolDownTime > 0) {
                        binding.thirdText.setTextColor(Color.parseColor("#FF0000"))
                        binding.thirdText.text = TimeHelper.formatDuration(data.coolDownTime * 1000L)
                        binding.thirdText.setBackgroundResource(R.drawable.item_exec)
                        binding.root.onClick(bounce = false) {
                            ToastUtil.showToast(TimeHelper.formatDuration(data.coolDownTime * 1000L) + "后可继续观看视频~")
                        }
                    } else {
                        when (data.state) {
                            //待执行或待领取
                            0, 1 -> {
                                binding.thirdText.text = "领取"
                                binding.thirdText.setBackgroundResource(R.drawable.item_get)
                                binding.root.onClick(bounce = false) {
                                    videoCall.invoke()
                                }
                            }
                            //已完成
                            2 -> {
                                binding.thirdText.text = "已完成"
                                binding.thirdText.setBackgroundResource(R.drawable.item_done)
                                binding.root.onClick(bounce = false) {
                                    ToastUtil.showToast("奖励已领取，请明天再来~")
                                }
                            }
                        }
                    }
                }

                else -> {
                    // This branch covers types 3, 4, 5 and any other type not handled above.
                    when (data.state) {
                        //待执行
                        0 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_go)
                            binding.thirdText.text = "去完成"
                            binding.root.onClick(bounce = false) {
                                // For a pending task, type 5 goes to boxCall and every other type
                                // in this branch goes to goHomeCall.
                                if (data.type == 5) {
                                    boxCall.invoke()
                                } else {
                                    goHomeCall.invoke()
                                }
                            }
                        }
                        //待领取
                        1 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_get)
                            binding.thirdText.text = "领取"
                            binding.root.onClick(bounce = false) {
                                clickCall.invoke(data)
                            }
                        }
                        //已完成
                        2 -> {
                            binding.thirdText.setBackgroundResource(R.drawable.item_done)
                            binding.thirdText.text = "已领奖"
                            binding.root.onClick(bounce = false) {
                                ToastUtil.showToast("奖励已领取，请明天再来~")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached only through the adapter's "count_down_time" payload. It rewrites the button and the
     * row click listener and leaves the rest of the row as bindData last drew it.
     */
    fun showDownTime(downTime: String) {
        binding.thirdText.text = downTime
        binding.thirdText.setTextColor(Color.parseColor("#FF0000"))
        binding.thirdText.setBackgroundResource(R.drawable.item_exec)
        binding.root.onClick(bounce = false) {
            ToastUtil.showToast("${downTime}后可继续观看视频~")
        }
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the item view itself.
     */
    companion object Factory {

        fun create(parent: ViewGroup): TaskViewHolder {
            val binding = DetailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TaskViewHolder(binding)
        }
    }
}
