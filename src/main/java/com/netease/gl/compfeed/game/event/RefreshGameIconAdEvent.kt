package com.netease.gl.compfeed.game.event

/**
 * Posted when the game tab's icon ad is to be loaded again.
 */
class RefreshGameIconAdEvent
