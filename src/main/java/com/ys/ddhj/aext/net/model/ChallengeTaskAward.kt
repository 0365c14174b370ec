/*
 * Award model that nests a ChallengeTarget, defaulting to an empty target rather than null.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

data class ChallengeTaskAward(
    val awardValue: Long = 0L,
    val finishTask: Boolean = false,
    val challengeTarget: ChallengeTarget = ChallengeTarget()
) : BaseVm()
