/*
 * Handles the outcome of a camera permission request made for ChatRoomMessageTabFragment. When
 * permission is granted, it starts the QR code scanner from the fragment's host activity. When it
 * is denied, a toast appears only if the user chose never to be asked again. Each callback first
 * offers its call to the Robust PatchProxy and stops there if a redirect handles it.
 */
package com.netease.gl.business.home.fragment

import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

internal class CameraPermissionCallback(private val fragment: ChatRoomMessageTabFragment) :
    SimpleResultCall() {
    override fun granted() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                6784,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A fragment detached from its activity has nothing to launch the scanner from, so the
        // grant is dropped without feedback.
        val activity: FragmentActivity = fragment.activity ?: return
        ImSdks.serviceQrcodeSdk.qrCodeScanRouter()
            .startScan(activity, activity.javaClass, Util.d(""))
    }

    override fun denied(never: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(never),
                this,
                changeQuickRedirect,
                false,
                6785,
                arrayOf<Class<*>>(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A plain denial stays quiet and only a permanent one (never true) is reported; the text
        // is read from the global context, while the toast is shown with the fragment's context.
        if (never) {
            ToastUtil.showToast(
                fragment.context,
                ContextProvider.getGlobalContext()
                    .getString(R.string.main_feed_fragment_failed_to_request_camera_privileges)
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
