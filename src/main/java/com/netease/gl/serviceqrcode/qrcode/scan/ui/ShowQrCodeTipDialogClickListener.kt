/*
 * Closes a tip dialog and then leaves the current screen. Depending on where the fragment was
 * opened from, it either reports back to the NetEase login caller or returns to the scanner.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter
import tracking.ViewClickTracker

/**
 * The dialog is closed before navigating, so it never outlives the screen it belongs to.
 */
class ShowQrCodeTipDialogClickListener(private val dialog: CommonDialog, private val fragment: QrcodeLoginPickMkeyBaseFragment, private val currentActivity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.track(v)
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 119265, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        dialog.dismiss()
        // The fragment's flag picks the exit route: the auth login callback receives 4 and true as
        // given; otherwise the router goes back to scanning.
        if (fragment.mIsFromNtesLogin) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(currentActivity, 4, true)
        } else {
            QrCodeScanRouter.getInstance().backToScan(currentActivity)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
