/*
 * Handles the result of a permission request made from the game task dialog. When permission is
 * granted, it opens the QR code scanner from the fragment's activity and closes the dialog. When
 * it is denied for good, it shows a toast.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

class GoDoTaskPermissionCallback(private val fragment: GameTaskDialogListFragment): SimpleResultCall() {
  override fun denied(never: Boolean) {
    // A denial that can still be asked again shows nothing.
    if (never) {
      fragment.activity?.let {
        ToastUtil.showToast(it, ContextProvider.getGlobalContext().getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
      }
    }

  }

  override fun granted() {
    // If no activity is attached, the scan does not start and the dialog is not dismissed.
    fragment.activity?.let {
      Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it::class.java, Util.d(""))
      fragment.dismiss()
    }
  }
}
