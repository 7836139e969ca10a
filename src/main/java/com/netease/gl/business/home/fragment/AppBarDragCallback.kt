/*
 * Keeps the user from dragging an AppBarLayout by answering false from canDrag, unless a redirect
 * registered on changeQuickRedirect through the Robust PatchProxy supplies another answer.
 */
package com.netease.gl.business.home.fragment

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 禁止AppBarLayout拖拽
 */
internal class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        var patchResult = PatchProxy.proxy(
            arrayOf<Any>(appBarLayout),
            this,
            changeQuickRedirect,
            false,
            6775,
            arrayOf<Class<*>>(AppBarLayout::class.java),
            Boolean::class.javaPrimitiveType!!
        )
        // The redirect's result wins when it is supported; otherwise dragging is always refused.
        return if (patchResult.isSupported) {
            patchResult.result as Boolean
        } else false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
