/*
 * V2 system-message row that reuses all ChatroomSystemMessageViewHolder binding. It changes only
 * the red dot size: 14dp converted to pixels, or the value a Robust patch returns when one handles
 * getRedDotSize.
 */
package com.netease.gl.business.home.chatroommessage.holder

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.netease.gl.glbase.ui.util.DisplayUtil

class ChatroomSystemMessageViewHolderV2(view: View) : ChatroomSystemMessageViewHolder(view) {
    override fun getRedDotSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6607, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        } else {
            return DisplayUtil.dp2px(context, 14f)
        }
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
