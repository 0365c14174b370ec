/*
 * Holds a challenge summary: an answer count, a maximum and a list of ChallengeTask entries.
 */
package com.ys.ddhj.aext.ui.challengTask.data

import com.android.base.bus.base.BaseVm

data class ChallengDetail(
    private val answerCount: Int = 0,
    private val maxShow: Long = 0,
    private val challengeTaskList: List<ChallengeTask> = emptyList()
) : BaseVm() {

    /**
     * Each task carries award, id, realAward and target, all defaulting to zero.
     */
    data class ChallengeTask(
        private val award: Int = 0,
        private val id: Int = 0,
        private val realAward: Long = 0,
        private val target: Int = 0
    ) : BaseVm()
}
