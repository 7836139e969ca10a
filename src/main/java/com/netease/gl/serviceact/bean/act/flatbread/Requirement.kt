package com.netease.gl.serviceact.bean.act.flatbread

/**
 * 升级对应值
 * */
data class Requirement(
    /**
     * 起始奖励的总数量
     * */
    val from: Int,
    /**
     * 奖励的数量
     * */
    val gain: Int,
    /**
     * 最终奖励的总数量
     * */
    val to: Int
)
