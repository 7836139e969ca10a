/*
 * Resets isShow to false, then notifies the queue's optional dismiss listener.
 */
package com.netease.gl.compfeed.circle.view

object GlDialogQueueShowBookGameGuide1 : () -> Unit {
    override fun invoke() {
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
