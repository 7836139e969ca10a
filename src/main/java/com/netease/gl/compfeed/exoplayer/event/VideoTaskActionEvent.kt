package com.netease.gl.compfeed.exoplayer.event

/** A video task asks the playing video's page to act: [action] 1 opens the comments, 2 the share panel. */
class VideoTaskActionEvent(val action: Int)
