/*
 * Optional per-prize settings; every field is nullable, so callers must handle absent values.
 */
package com.netease.gl.serviceact.bean.act.immerse

data class PrizeConfig(
    val chanceNum: Int?, //搭配的翻蛋次数
    val expNum: Int?, //搭配的玩法经验值
    val flatBreadCurrencyId: String?, //搭配的玩法代币id
    val glChanceBelongType: String?, //搭配的玩法次数类型
    val u5ChallengeTypes: List<String>? //搭配的弹弹岛游戏
)
