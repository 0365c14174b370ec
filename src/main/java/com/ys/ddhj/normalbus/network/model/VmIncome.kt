/*
 * Income page model built from other models: a VmAccount for the master, VmApprenticeIndex entries
 * for friends, and CountDay, Today and ClientConf objects for counts, daily totals and client
 * settings. Only some fields can be read from outside; the rest stay private, as do all members of
 * Today, Friend and ClientConf.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmIncome : BaseVm() {
    /**
     * The lists default to null rather than empty, so readers must handle null.
     */
    var fixedAmount: List<Int>? = null
        private set
    var friendList: List<VmApprenticeIndex>? = null
        private set
    var friendGold: String? = null
        private set
    var countFriend = 0
        private set
    /**
     * masterCount and countDay share the CountDay type, so each exposes only fakerPrenticeCount.
     */
    var masterCount: CountDay? = null
        private set
    var master: VmAccount? = null
        private set
    var countDay: CountDay? = null
        private set
    var myContribute: String? = null
        private set
    private var clientConf: ClientConf? = null
    private var yearIncome: Long = 0
    private var today: Today? = null
    private var validFriendNum = 0
    private var invalidFriendNum = 0
    private var masterValidPrentice = 0
    class CountDay : BaseVm() {
        /**
         * The only CountDay member readable from outside; the numeric counts stay private.
         */
        var fakerPrenticeCount: String? = null
            private set
        private var total = 0
        private var prenticeCount = 0
        private var discipleCount = 0

    }

    class Today : BaseVm() {
        private var total = 0
        private var prenticeMoney = 0
        private var discipleMoney = 0
        private var fakerTotal: String? = null
    }

    class Friend : BaseVm() {
        private var prenticeId = 0
        private var yesterdayGold = 0
        private var status = 0
        private var masterId = 0
        private var createTime: Long = 0
        private var updateTime: Long = 0
        private var currentGrade = 0
    }

    class ClientConf : BaseVm() {
        private var riskDesc: String? = null
        private var friendIncome = 0
    }
}
