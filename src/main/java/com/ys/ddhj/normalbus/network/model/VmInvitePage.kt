/*
 * Invite page model with private counts, rates and the user's master; none of its members can be
 * read from outside.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmInvitePage : BaseVm() {
    private var friendCount = 0
    private var validPrenticeNum = 0
    private var validDiscipleNum = 0
    private var prenticeRate: Long = 0
    private var discipleRate: Long = 0
    private var userRate: Long = 0
    private var myMaster: Master? = null

    /**
     * Declared inner, so every Master instance is tied to an enclosing VmInvitePage and cannot be
     * created without one.
     */
    inner class Master : BaseVm() {
        private var masterImg: String? = null
        private var masterName: String? = null
        private var currentGrade = 0
        private var yesterdayGold = 0
    }
}
