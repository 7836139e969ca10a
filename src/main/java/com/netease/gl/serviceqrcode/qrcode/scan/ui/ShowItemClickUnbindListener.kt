/*
 * On click, unbinds this info's urs through the activity and closes the owning dialog. If the MKey
 * SDK reports the urs as the user's own bound info, it shows an error alert instead and returns
 * without unbinding.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks

class ShowItemClickUnbindListener(
    private val ursInfo: BoundUrsInfo,
    private val activity: QrCodeLoginPickUrsMixedActivity,
    private val commonDialog: CommonDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (Sdks.compMKeySdk.isMyBoundInfo(ursInfo.urs)) {
            // A fresh dialog is built over the current one rather than reusing the owning dialog.
            CommonDialog(activity).apply {
                buildAsAlerter(
                    AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_you_have_not_bound_passport_account__please_return_and_re_enter_it_),
                    AppProfile.getContext().getString(R.string.qrcode_determine), true
                )
                show()
            }
            // Returning here skips both the unbind and the dismissal, so the owning dialog stays
            // open beneath the alert.
            return
        }
        activity.unbind(ursInfo.urs)
        commonDialog.dismiss()
    }
}
