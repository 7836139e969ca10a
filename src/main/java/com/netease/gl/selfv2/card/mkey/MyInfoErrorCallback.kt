/*
 * Handles errors from the my-info helper for the key card and does nothing unless the card should
 * show the e-key view. Two error codes lead to the activation tool view plus a reactivation
 * prompt, and every other code shows an alert dialog with the error message.
 */
package com.netease.gl.selfv2.card.mkey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.mkey.helper.IMyInfoHelper

class MyInfoErrorCallback(private val card: MkeyAbilityCardV2) : IMyInfoHelper.SimpleCallback() {
    override fun onError(code: Long, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(code, msg),this,
                changeQuickRedirect,false,84607,
                arrayOf<Class<*>?>(Long::class.javaPrimitiveType, String::class.java),Void.TYPE
            ).isSupported) {
            return
        }
        if (card.isShouldShowEkeyView) {
            // Only 65537 and 65541 take this path; for example, code 65540 falls through to the
            // alert dialog.
            if (code == 65537L || code == 65541L) {
                card.showActivationToolView()
                Sdks.compMKeySdk.reactivationShowPrompt(false, card.context, msg)
            } else {
                // Without a context the strings cannot be loaded, so the error is dropped with no
                // UI.
                if (card.context != null) {
                    card.alerterDialog.buildAsAlerter(
                        card.context!!.getString(R.string.main_myself_fragment_error_prompt),
                        msg,
                        card.context!!.getString(R.string.main_myself_fragment_determine),
                        false
                    )
                    card.alerterDialog.show()
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
