/*
 * An immutable set of optional title, color and join-button strings, each defaulting to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

data class PreJoinExt(
    /**
     * 左侧标题
     */
    val leftTitle: String? = null,
    /**
     * 文案字符颜色
     */
    val numTextColor: String? = null,
    /**
     * 前缀词color
     */
    val preBangNameColor: String? = null,
    val joinButton: String? = null
)
