/*
 * Shows a cancel-or-continue prompt when the floating window limit is reached, and returns a
 * handle that can close it. show builds the message and routes both buttons through the handle so
 * the dialog closes before the caller's callback runs.
 */
package com.netease.gl.compfeed.widget

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.CommonDialog

class FloatWindowLimitDialog private constructor(private val dialog: CommonDialog) {
    fun dismiss() {
        // Checking isShowing first makes a repeat or late dismiss do nothing.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {
        private const val ACTION_CANCEL = "取消"
        private const val ACTION_CONFIRM = "继续添加"

        fun buildLimitMessage(limit: Int, victimTitle: String?): String {
            return "已满${limit}个浮窗，继续添加将关闭最早加入的浮窗。"
        }

        fun show(
            activity: Activity,
            limit: Int,
            victimTitle: String?,
            onCancel: () -> Unit,
            onConfirm: () -> Unit
        ): FloatWindowLimitDialog {
            val content = buildLimitMessage(limit, victimTitle)
            val dialog = CommonDialog(activity).apply {
                setContent(content)
            }
            // The handle is made before the listeners so each button can close the dialog through
            // it.
            val handle = FloatWindowLimitDialog(dialog)
            dialog.setLeftAction(ACTION_CANCEL, View.OnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                handle.dismiss()
                onCancel()
            })
            dialog.setRightAction(ACTION_CONFIRM, View.OnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                handle.dismiss()
                onConfirm()
            })
            dialog.setCancelable(true)
            // Cancelling, for example with the back key, calls onCancel directly without recording
            // a click.
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { onCancel() })
            dialog.show()
            return handle
        }
    }
}
