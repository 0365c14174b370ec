/*
 * Carousel item with a friend count and money text, plus a private nickname that getShortNickName
 * shortens for display.
 */
package com.ys.ddhj.normalbus.network.model

import com.android.base.bus.base.BaseVm

class VmCarousel : BaseVm() {

    var friendNum = 0
        private set
    private var id: String? = null
    private var photoUrl: String? = null
    private var nickName: String = ""
    var money: String? = null
        private set

    /**
     * Names of five or more characters keep their first four characters plus "..", so "abcdef"
     * becomes "abcd..". Shorter names, including an empty one, are returned unchanged.
     */
    fun getShortNickName(): String {
        if (nickName.length >= 5) {
            return nickName.substring(0, 4) + ".."
        }
        return nickName
    }
}
