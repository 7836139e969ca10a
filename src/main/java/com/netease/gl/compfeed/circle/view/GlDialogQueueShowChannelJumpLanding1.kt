/*
 * Clears the queue's showing flag and calls its dismiss listener if set.
 */
package com.netease.gl.compfeed.circle.view

object GlDialogQueueShowChannelJumpLanding1 : () -> Unit {
    override fun invoke() {
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
