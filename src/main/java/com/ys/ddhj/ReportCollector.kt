/*
 * Turns report results into wheel updates. A report equal to the previous one is skipped. Coins
 * are set before the reward animation starts. Everything after the animation runs in its
 * completion callback, so that code reads the goal and round as they are when the animation ends.
 */
package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Applies each distinct report: failure stops the lottery and nothing more; otherwise the total
 * coins replace coinTotal, and after the reward animation the stage picks the wheel's next state.
 */
class ReportCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.reportResult().distinctUntilChanged().collectLatest {
            // A failed report stops the lottery and ends here: no coins, reward or stage handling.
            if (!it.success) {
                activity.stopLottery()
                return@collectLatest
            }
            //只取总金币
            activity.viewModel.coinTotal().value = it.redBagTotal
            activity.binding.lunPanView.showReward(it.redBagIncrease) {
                // Falls back to 0 when the message, circleRedBag, circleDetail or target is null.
                val goal = activity.viewModel.gameMessage().value?.let { lottery ->
                    lottery.circleRedBag?.let { red ->
                        red.circleDetail?.target
                    }
                } ?: 0

                val runRound = activity.viewModel.lotteryRound().value

                // A successful report whose isShow is false still credits coins and plays the
                // reward, then stops the lottery.
                if (!it.isShow) {
                    activity.stopLottery()
                } else {
                    // Stages 0 and 2 show "round/goal" on wheel type 0, while stage 1 shows a
                    // fixed label on wheel type 1. Any other stage value changes nothing after the
                    // reward.
                    when (activity.viewModel.lotteryStage()) {
                        0 -> {
                            activity.binding.lunPanView.lunType = 0
                            activity.binding.lunPanView.setLunNum("$runRound/$goal")
                            activity.viewModel.setLotteryActive(true)
                            // startLottery is called only when the lottery is not already running,
                            // so repeated reports do not start it twice.
                            if (!activity.viewModel.isLotteryRunning()) {
                                activity.viewModel.startLottery()
                            }
                        }

                        1 -> {
                            activity.binding.lunPanView.lunType = 1
                            activity.binding.lunPanView.setLunNum("金蛋大奖")
                            activity.viewModel.setLotteryActive(true)
                            if (!activity.viewModel.isLotteryRunning()) {
                                activity.viewModel.startLottery()
                            }
                        }

                        2 -> {
                            activity.binding.lunPanView.lunType = 0
                            activity.binding.lunPanView.setLunNum("$runRound/$goal")
                            activity.viewModel.setLotteryActive(true)
                            // The round is reset after the label is set, so stage 2 still shows
                            // the round count from before the reset.
                            activity.viewModel.resetRound()
                            if (!activity.viewModel.isLotteryRunning()) {
                                activity.viewModel.startLottery()
                            }
                        }
                    }
                }
            }
        }
    }
}
