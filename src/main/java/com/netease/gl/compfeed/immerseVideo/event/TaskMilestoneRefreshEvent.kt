package com.netease.gl.compfeed.immerseVideo.event

/** The milestone video task is to be loaded again. */
class TaskMilestoneRefreshEvent
