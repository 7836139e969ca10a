/*
 * Click handler for a dialog button: it closes the given dialog, then tells the task entry view to
 * hide its task-center notify tip.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog

class CloseSoundDialogClickListener(
    private val commonDialog: CommonDialog,
    private val taskView: TaskFlatbreadEntryView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        commonDialog.dismiss()
        taskView.showOrHideTaskCenterEntryNotifyTipView(false)
    }
}
