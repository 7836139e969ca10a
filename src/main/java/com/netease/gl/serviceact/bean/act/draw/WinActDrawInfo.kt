/*
 * Holds one draw result: the win flag, the prize or no-prize message, and the user's draw
 * counters.
 */
package com.netease.gl.serviceact.bean.act.draw

/**
 * The three draw counters default to zero when omitted, while the prize and the message are
 * nullable and have no default.
 */
data class WinActDrawInfo(
    // 当前分期的剩余抽取次数
    val currentPeriodLeftDrawChance: Int,

    val drawDmInfo: ActLuckDrawDmInfo,

    // 是否获奖
    val isWin: Boolean,


    // 必中所需的抽取次数
    val mustWinDrawNumber: Int,
    // 已抽次数
    val myHaveDrawNumber: Int = 0,
    // 剩余抽取次数
    val myLeftDrawChance: Int = 0,
    // 我的抽取次数
    val myNumberOfDraws : Int = 0,


    // 没中奖的提示语
    val randomNoPrizeBlessing: String?,
    // 中奖的奖项信息
    val winPrize: DrawWinPrizeInfo?,
)
