package com.netease.gl.service.base.dialogqueue

/** What an offered dialog does to the dialogs already queued. */
enum class DialogQueueConflictStrategy {
    /** It joins the queue; each queued dialog shows in turn. */
    CONTINUOUS
}
