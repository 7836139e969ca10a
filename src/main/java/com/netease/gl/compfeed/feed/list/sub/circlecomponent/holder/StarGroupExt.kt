/*
 * An immutable set of optional url, notification background, title-color and button strings, each
 * defaulting to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

data class StarGroupExt(
    /**
     * 树洞页面url
     */
    val url: String? = null,
    val notifyBg: String? = null,
    val notifyTitleColor: String? = null,
    val notifyJumpUrlButton: String? = null,
    val notifyCheckedButton: String? = null
)
