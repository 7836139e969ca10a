/*
 * A base session customization whose two overrides first ask Robust's PatchProxy whether a hot
 * patch handles the call, and use the patch's result if it does. Without a patch, activity results
 * pass through to SessionCustomization unchanged, and no sticker attachment is created.
 */
package com.netease.gl.session.wework.widget

import android.app.Activity
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment

open class DefaultWeworkSessionCustomization : SessionCustomization() {

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(activity, requestCode, resultCode, data),
                        this, changeQuickRedirect, false, 132231, arrayOf(Activity::class.java, Int::class.java, Int::class.java, Intent::class.java), Void.TYPE).isSupported) return
        super.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun createStickerAttachment(category: String, item: String): MsgAttachment? {
        val patchRet = PatchProxy.proxy(arrayOf(category, item), this, changeQuickRedirect, false, 132232, arrayOf(String::class.java, String::class.java), MsgAttachment::class.java)
        // Returns null when no patch handles the call, so by default this customization builds no
        // attachment for any category or item.
        if (patchRet.isSupported) return patchRet.result as MsgAttachment?

        return null
    }

    companion object {
        /**
         * Patch hook passed to every PatchProxy.proxy call in this class; subclasses declare their
         * own field of the same name.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
