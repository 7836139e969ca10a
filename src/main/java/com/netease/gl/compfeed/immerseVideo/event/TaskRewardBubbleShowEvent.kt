package com.netease.gl.compfeed.immerseVideo.event

/** The reward bubble of task [bubbleTaskId] in square [squareId] is to be shown by the entry bound to that square. */
class TaskRewardBubbleShowEvent(val squareId: String?, val bubbleTaskId: String?)
