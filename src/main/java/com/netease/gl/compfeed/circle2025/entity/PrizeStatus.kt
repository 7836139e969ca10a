package com.netease.gl.compfeed.circle2025.entity

/**
 * Declaration order fixes ordinals; reordering changes ordinal and compareTo results.
 */
enum class PrizeStatus {
    NONE,
    AVAILABLE_TODAY,   // 今日可领取
    AVAILABLE_TOMORROW, // 明日可领取
    CLAIMED,           // 已领取
    EXPIRED            // 已过期
}
