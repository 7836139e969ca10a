/*
 * Click handler for a dialog button. It logs the tap and closes the dialog, and only when the
 * fragment's mIsFromNtesLogin flag is set does it report back through callbackNtesAuthLogin.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.serviceqrcode.component.Sdks
import tracking.ViewClickTracker

class ShowErrorClickListener(
    private val commonDialog: CommonDialog,
    private val fragment: QrcodeLoginPickMkeyBaseFragment,
    private val currentActivity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        // The dialog is dismissed before the callback, so it is already closed even if the
        // callback throws.
        commonDialog.dismiss()
        if (fragment.mIsFromNtesLogin) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(
                currentActivity,
                4,
                true
            )
        }
    }
}
