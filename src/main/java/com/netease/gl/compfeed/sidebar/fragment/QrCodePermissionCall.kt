/*
 * Reacts to the camera permission request made for QR scanning. When permission is granted, it
 * starts the QR scan router from the fragment's activity. A permanent denial shows a toast, and an
 * ordinary denial does nothing.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

internal class QrCodePermissionCall(private val fragment: GlDrawerFragment) : SimpleResultCall() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun granted() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58645, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // A detached fragment has no activity, so in that case the scan is skipped without any
            // message.
            fragment.activity?.let {
                Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it.javaClass, Util.d(""))
            }
        }
    }

    override fun denied(alwaysDenied: Boolean) {
        // The Boolean is boxed as a byte, 1 or 0, in the patch arguments.
        if (!PatchProxy.proxy(arrayOf<Any>(if (alwaysDenied) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 58646, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            if (alwaysDenied) {
                ToastUtil.showToast(fragment.context, AppProfile.getContext().getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
            }
        }
    }
}
