/*
 * Contract for queued dialogs: show, dismiss, and a callback to run after dismissal.
 */
package com.netease.gl.service.base.dialogqueue

interface IDialog {
    fun dismiss()

    fun setNextFunction(nextFunction: () -> Unit)

    fun show()
}
