/*
 * Handles the result of a permission request for the drawer fragment. A grant starts a QR code
 * scan from the fragment's activity. A denial shows a toast about the camera permission only when
 * never is true. Each callback first offers the call to the Robust patch proxy and runs its own
 * body only when no patch handled it.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

internal class ClkQrCodeResultCall(
        private val fragment: GlDrawerFragment25
) : SimpleResultCall() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun granted() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68490, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // If the fragment has no activity, no scan starts; the activity's own class is passed
            // to the scan router.
            fragment.activity?.let { activity ->
                Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(activity, activity.javaClass, Util.d(""))
            }
        }
    }

    override fun denied(never: Boolean) {
        // 布尔参数以 Byte 形式传给补丁
        if (!PatchProxy.proxy(arrayOf<Any>((if (never) 1 else 0).toByte()), this, changeQuickRedirect, false, 68491, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            // When never is false, the denial stays silent. The text comes from the application
            // context, while the toast is shown on the fragment's context.
            if (never) {
                ToastUtil.showToast(fragment.context, AppProfile.context.getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
            }
        }
    }
}
