package com.netease.gl.compfeed.immerseVideo.event

/** A countdown was bound to task [taskId]; the entries check whether their next countdown starts. */
class TaskCountdownBindEvent(val taskId: String?)
