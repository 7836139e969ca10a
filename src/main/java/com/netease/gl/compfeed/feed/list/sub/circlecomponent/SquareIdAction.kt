/*
 * Defines a circle action wrapping a single nullable square id.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class SquareIdAction(
    private val squareId: String?
) : CircleAction
