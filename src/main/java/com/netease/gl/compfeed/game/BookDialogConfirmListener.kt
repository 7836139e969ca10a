/*
 * Dismisses the dialog passed in at construction on any click and does nothing else with the view.
 */
package com.netease.gl.compfeed.game

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog

class BookDialogConfirmListener(
    private val dialog: CommonDialog,
): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
