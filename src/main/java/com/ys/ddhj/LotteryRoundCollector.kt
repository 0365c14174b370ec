package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest
import r.a.a

/**
 * Each round value logs and hands off to handleDrawResult; collectLatest cancels an unfinished
 * handler when a newer round arrives.
 */
class LotteryRoundCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.lotteryRound().collectLatest { value ->
            a.a.a("转盘轮数: $value")
            activity.handleDrawResult(value)
        }
    }
}
