/*
 * Clears GlDialogQueue.isShow, then runs the queue's dismiss callback, if one is set.
 */
package com.netease.gl.compfeed.circle.view

object GameFriendFirstGuideDismissAction : () -> Unit {
    override fun invoke() {
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
