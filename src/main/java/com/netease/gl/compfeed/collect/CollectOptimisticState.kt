package com.netease.gl.compfeed.collect

/**
 * 收藏按钮的乐观 UI 状态。
 *
 * 取值语义：
 * - feedId：所属动态 ID。
 * - targetFav：目标收藏状态（true=已收藏，false=已取消）。
 * - expiresAt：过期时间戳。
 */
data class CollectOptimisticState(
    val feedId: String,
    val targetFav: Boolean,
    val expiresAt: Long
)
