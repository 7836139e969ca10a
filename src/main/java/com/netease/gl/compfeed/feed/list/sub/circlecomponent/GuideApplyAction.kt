/*
 * Defines a circle action holding a nullable square id and a boolean flag.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class GuideApplyAction(
    val squareId: String?,
    private val notifyAppliedForGuide: Boolean,
) : CircleAction
