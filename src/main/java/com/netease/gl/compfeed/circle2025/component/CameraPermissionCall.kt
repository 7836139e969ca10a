/*
 * Handles the result of a camera permission request for a widget holder. When permission is
 * granted, it starts a QR code scan from the fragment's hosting activity. When permission is
 * denied with never set, it prompts the user toward settings with a camera explanation text. Each
 * callback first asks PatchProxy, through changeQuickRedirect, whether the call is handled
 * elsewhere, and returns early if it is.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util

internal class CameraPermissionCall(private val currentFragment: Fragment, private val holder: MkeyWidgetHolder) : SimpleResultCall() {

    override fun denied(never: Boolean) {
        // The boolean argument is handed to the patch proxy boxed as a byte
        if (PatchProxy.proxy(arrayOf<Any>((if (never) 1 else 0).toByte()), this, changeQuickRedirect, false, 19956, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only a denial with never set leads to the settings prompt; any other denial ends without
        // feedback.
        if (never) {
            val context = holder.context
            val text = AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1)
            GLPermissionUtils.promptSetting(context, text, null)
        }
    }

    override fun granted() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19955, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val fragmentActivity = currentFragment.activity
        // The fragment may no longer be attached when the result arrives; in that case activity is
        // null and no scan starts.
        if (fragmentActivity != null) {
            Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(fragmentActivity, fragmentActivity::class.java, Util.d(""))
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
