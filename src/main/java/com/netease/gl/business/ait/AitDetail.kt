package com.netease.gl.business.ait

/**
 * @param account 用户账号
 * @param text 文本内容
 * @param aitType 艾特类型
 * @param boundaryList 艾特的边界列表
 */
data class AitDetail constructor(
    val account: String,
    val text: String,
    val aitType: Int,
    val boundaryList: List<Pair<Int, Int>>
)
