/*
 * Maps the A/B test's target string to one of three layers.
 */
package com.netease.gl.compfeed.collect

/**
 * 收藏入口实验分层。
 *
 * 取值语义：
 * - CONTROL（"0"）：入口+计数全关闭。
 * - ENTRY_ONLY（"1"）：展示入口与收藏数，关闭反馈条与收藏页。
 * - FULL（"2"）：完整功能开启。
 */
enum class RenreTorGroup(val value: String) {
    CONTROL("0"),
    ENTRY_ONLY("1"),
    FULL("2");

    companion object {
        /**
         * 解析为收藏入口分层，无法匹配时为 CONTROL。
         *
         * fromValue 不负责收藏页开关判定；收藏页是否可进入由
         * collectPageEnabled 与 FULL 共同决定，见 RenreTorExperiment.isFullCollectPageEnabled。
         */
        fun fromValue(target: String?): RenreTorGroup {
            // Matching is exact on value, so "1" gives ENTRY_ONLY, while null, " 2" or "3" find no
            // match and become CONTROL.
            val matchedGroup = RenreTorGroup.values().find { item ->
                    item.value == target
                }
            return when {
                matchedGroup == null -> RenreTorGroup.CONTROL
                matchedGroup == RenreTorGroup.ENTRY_ONLY -> RenreTorGroup.ENTRY_ONLY
                else -> matchedGroup
            }
        }
    }
}
