package com.netease.gl.serviceact.bean.act.flatbread

/**
 * 升级规则
 * */
data class Rule(
    val from: Int,
    val to: Int,
    /**
     * 消耗的当前从属奖励的数量
     * */
    val consume: Int,
    /**
     * 给的奖励的数量
     * */
    val gain: Int
)
