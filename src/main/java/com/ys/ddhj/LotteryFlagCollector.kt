package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest

class LotteryFlagCollector(private val activity: MainActivity) {
    /**
     * Keeps the flag flow collected for the activity's lifetime; emissions have no effect.
     */
    suspend fun collect() {
        // Values are consumed without any action.
        activity.viewModel.lotteryFlag().collectLatest {
        }
    }
}
