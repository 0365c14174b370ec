/*
 * Keeps the wheel's label in step with the game message. When a red bag is present but not shown,
 * it turns the lottery off, resets the round and shows a fixed label. Otherwise it shows
 * "round/goal"; for example, round 2 with target 5 gives "2/5".
 */
package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest

class LotteryMessageCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.gameMessage().collectLatest { msg ->
            if (msg != null && msg.circleRedBag != null && !msg.circleRedBag!!.isShow) {
                activity.viewModel.setLotteryActive(false)
                activity.viewModel.resetRound()
                activity.binding.lunPanView.lunType = 0
                activity.binding.lunPanView.setLunNum("明日再来")
            } else {
                // Any missing link in the chain (message, circleRedBag, circleDetail or target)
                // makes the goal 0, which gives a label like "2/0".
                val goal = activity.viewModel.gameMessage().value?.let { lottery ->
                    lottery.circleRedBag?.let { red ->
                        red.circleDetail?.target
                    }
                } ?: 0

                val runRound = activity.viewModel.lotteryRound().value
                activity.binding.lunPanView.setLunNum("$runRound/$goal")
            }
        }
    }
}
