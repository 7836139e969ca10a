/*
 * Carries an appKey as a CircleEvent for refreshing new-version status.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class RefreshNewVersionStatusEvent(
    val appKey: String
) : CircleEvent
