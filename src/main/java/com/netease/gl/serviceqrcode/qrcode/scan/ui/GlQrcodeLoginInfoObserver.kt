/*
 * One-shot observer for a Boolean LiveData that decides whether GL QR code login info is fetched.
 * On the first value it unregisters itself. It then either continues through the activity's
 * getGlQrcodeLoginInfoInner with the stored repo and AuthEntity, or closes the progress dialog and
 * shows the server-busy toast.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.gl.serviceqrcode.R

class GlQrcodeLoginInfoObserver(
        private val liveData: LiveData<Boolean>, private val activity: QrCodeLoginPickUrsMixedActivity,
        private val repo: UInfoRepo, private val authEntity: AuthEntity
 ) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onChanged(result: Boolean?) {
        if(!PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 106607, arrayOf(Boolean::class.javaObjectType), Void.TYPE).
                isSupported) {
            // Removing itself before acting means later emissions never rerun this step for the
            // same entity.
            liveData.removeObserver(this)
            if (result == true) {
                activity.getGlQrcodeLoginInfoInner(repo, authEntity)
            } else {
                // Both false and a null value end up here, so any result that is not true counts
                // as failure.
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(AppProfile.getContext(), R.string.qrcode_server_busy)
            }

        }

    }
}
