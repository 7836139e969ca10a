/*
 * Permission result callback for the key card's scan action. On grant it opens the QR code scanner
 * from the card's fragment activity. On denial it shows a prompt that points the user to the
 * camera permission in system settings.
 */
package com.netease.gl.selfv2.card.mkey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util

class MkeyScanResultCall(private val card: MkeyAbilityCardV2) : SimpleResultCall() {
    override fun granted() {
        if (PatchProxy.proxy(arrayOf<Any?>(),this,
                changeQuickRedirect,false,84605,
                arrayOf<Class<*>?>(),Void.TYPE
            ).isSupported) {
            return
        }
        // Fragment.getActivity is null while the fragment is detached, and in that case the scan
        // is skipped without any message.
        val activity = card.fragment.activity
        activity?.let {
            // The activity's own class is passed along with the activity as the scan's origin.
            Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it.javaClass, Util.d(""))
        }
    }

    override fun denied(never: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(never),this,
                changeQuickRedirect,false,84606,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),Void.TYPE
            ).isSupported) {
            return
        }
        // card.context!! throws if the card has no context when the denial arrives; the message
        // text itself comes from the global context.
        GLPermissionUtils.promptSetting(card.context!!,
            ContextProvider.getGlobalContext().getString(R.string.main_myself_activity_insufficient_privileges__please_open__camera__privileges_for_general_orders_in_system_settings), null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
