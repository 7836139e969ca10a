package com.netease.gl.compfeed.discovery.event

/** A game circle was followed or unfollowed. */
class FollowedGameCircleEvent(val squareId: String?, val isFollowed: Boolean)
