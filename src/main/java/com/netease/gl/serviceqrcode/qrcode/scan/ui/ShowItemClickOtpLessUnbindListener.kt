/*
 * On click, asks the activity to run the OTP-less unbind for this info's urs, then dismisses the
 * dialog the listener was created for.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.mkey.core.BoundUrsInfo

class ShowItemClickOtpLessUnbindListener(
    private val activity: QrCodeLoginPickUrsMixedActivity,
    private val ursInfo: BoundUrsInfo,
    private val commonDialog: CommonDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.otpLessUnbind(ursInfo.urs)
        commonDialog.dismiss()
    }
}
