package com.netease.gl.compfeed.game.event

/**
 * Posted when the user turned a video's sound on or off, so other players follow.
 */
class VideoVolumeChangeEvent
