/*
 * Holds game and app settings together with a few user values such as balance and registration
 * time. Every constructor parameter has a default, so the class can be built with no arguments.
 * Nested types group the spinning-wheel settings and the per-sex recommendation lists, and they
 * also extend BaseVm.
 */
package com.ys.ddhj.aext.net.model

import com.android.base.bus.base.BaseVm

/**
 * firstComingShow is the only nullable property. Every other property falls back to a non-null
 * default, such as zero, an empty collection or a two-element list, so null checks are needed only
 * for firstComingShow.
 */
data class GameMessage(
    /**赚钱小数点显示*/
    val redBagDecimalShow: RedBagDecimalShow = RedBagDecimalShow(),
    /**宝箱*/
    val boxDetail: BoxDetail = BoxDetail(),
    /**用户当前余额*/
    val userAmount: Long = 0,
    /**转啊转*/
    val circleRedBag: CircleRedBag = CircleRedBag(),
    /**是否是新用户,从未拉起提现界面*/
    val isAwardNewPeople: Boolean = false,
    /**是否观看过广告*/
    val firstComingShow: FirstComingShow?=null,
    /**用户注册时间*/
    val userCreateTime: Long = 0,
    /**服务器时间*/
    val serverTime: Long = 0,
    val videoNameMax: Int = 5,
    val boxValueRange: MutableList<Long> = mutableListOf(1000,2000),
    val unlockuVideoShowAward: MutableList<Long> = mutableListOf(1000,2000),
    val adUnlockVideoNum: Int = 3,
    val adVideoNums: Int = 3,
    val homeImgAdRows: MutableList<Int> =mutableListOf(1,2),
    val numberSets: Int = 20,
    /*渠道审核*/
    val channelCheck: List<String> = emptyList(),
    /*最大历史观看记录*/
    val maxHistory: Int = 100,
    /*首页--短剧历史观看数量*/
    val homeHistoryVideo: Int = 3,
    val sexRecommendCsj:SexRecommend= SexRecommend(),
    /*每个性别推荐推荐热门分类*/
    val hotTable: Map<String,Int> = emptyMap(),
    val defaultHot: Int = 1,//推荐性别,默认热门
    /*每个性别推荐推荐分类key*/
    val recommendIntroM: Int = 2,
    /*搜索热门关键字*/
    val hotSearch:List<String> = emptyList()
    ) : BaseVm() {

    /**
     * Holds three fixed category lists plus a map from string keys to category lists. All of them
     * default to empty, so an absent value reads as no categories rather than null.
     */
    data class SexRecommend(
        //推荐性别,默认热门
        val categorySort1: List<String> = emptyList(),
        //推荐性别,二次元
        val categorySort2: List<String> = emptyList(),
        //推荐性别,少年男
        val categorySort3: List<String> = emptyList(),
        /*每个性别推荐推荐分类key*/
        val categoryRecommendList: Map<String,List<String>> = emptyMap(),

        ):BaseVm()

    /**
     * Has no properties of its own and, unlike the other nested types, is not a data class.
     */
    class RedBagDecimalShow : BaseVm()

    /**
     * By default the wheel is hidden and its detail holds zero for both the countdown and the
     * target.
     */
    data class CircleRedBag(
        val isShow: Boolean = false,
        val circleDetail: CircleDetail = CircleDetail(),
    ):BaseVm(){

        data class CircleDetail(
            val timeCircle: Int = 0,//转盘倒计时时间(s)
            val target: Int = 0//观看广告转盘靠近的位置
        ):BaseVm()
    }
}
