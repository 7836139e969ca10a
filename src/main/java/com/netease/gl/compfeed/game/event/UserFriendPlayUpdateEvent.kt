package com.netease.gl.compfeed.game.event

/**
 * Posted when the counts of friends playing each game were loaded again.
 */
class UserFriendPlayUpdateEvent
