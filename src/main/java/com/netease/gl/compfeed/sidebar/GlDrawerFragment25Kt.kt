/*
 * Lets any View take a lambda as its click handler by wrapping it in UnShiveringClickListener. The
 * top-level changeQuickRedirect serves as the patch hook for this function, because no class holds
 * it.
 */
@file:JvmName("GlDrawerFragment25Kt")

package com.netease.gl.compfeed.sidebar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

fun View.setOnUnShiveringClickListener(function: (View) -> Unit) {
    if (!PatchProxy.proxy(arrayOf(this, function), null, changeQuickRedirect, true, 68496, arrayOf(View::class.java, Function1::class.java), Void.TYPE).isSupported) {
        // This replaces any click listener already set on the view.
        setOnClickListener(UnShiveringClickListener(function))
    }
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
