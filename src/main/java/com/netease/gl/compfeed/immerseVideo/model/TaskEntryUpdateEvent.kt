package com.netease.gl.compfeed.immerseVideo.model

/** A video task's state changed; its entry refreshes. */
class TaskEntryUpdateEvent(val taskId: String?)
