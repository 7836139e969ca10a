/*
 * Immutable milestone display settings; every field is an optional string that defaults to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

data class MilestoneConfig(
    val name: String? = null,
    val image: String? = null,
    val icon: String? = null,
    val color: String? = null,
    val titleImage: String? = null,
)
