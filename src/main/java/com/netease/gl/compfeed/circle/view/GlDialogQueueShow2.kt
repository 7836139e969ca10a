/*
 * A second supplier returning GlDialogQueue itself, typed as IDialog.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.service.base.dialogqueue.IDialog

object GlDialogQueueShow2 : () -> IDialog {
    override fun invoke(): IDialog = GlDialogQueue
}
