package com.ys.ddhj

import kotlinx.coroutines.flow.collectLatest
import r.a.a

/**
 * Runs initAll each time pageState emits 0, logged as the first page load.
 */
class ManageDataCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.pageState().collectLatest {
            if (it == 0) {
                a.a.a("首次进入页面加载数据==")
                activity.initAll()
            }
        }
    }
}
