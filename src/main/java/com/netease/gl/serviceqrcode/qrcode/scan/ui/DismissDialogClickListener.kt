/*
 * Click handler that records the tap with the click tracker and then closes the dialog it was
 * given when constructed.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class DismissDialogClickListener(
    private val commonDialog: CommonDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        commonDialog.dismiss()
    }
}
