/*
 * Defines a circle action that carries a single non-null app key string.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class AppKeyAction(
    val appKey: String
) : CircleAction
