package com.netease.gl.service.dialogqueue.component

/**
 * The dialog queue's state: waiting for its first dialog, showing one, or the last one dismissed.
 */
enum class OwnerStatues {
    WAIT, SHOW, DISMISS
}
