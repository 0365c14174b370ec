/*
 * Boolean flow collector whose emit discards each value and does nothing else.
 */
package com.ys.ddhj

import kotlinx.coroutines.flow.FlowCollector

class LotteryEnabledSink : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = Unit
}
