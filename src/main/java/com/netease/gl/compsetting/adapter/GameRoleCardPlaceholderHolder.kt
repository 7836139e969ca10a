/*
 * Acts as a view holder that only takes up space: findViews looks up no views and binding changes
 * nothing. The untyped onBindViewHolder casts the item to Unit and forwards it to the empty typed
 * overload.
 */
package com.netease.gl.compsetting.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import kotlin.Unit

class GameRoleCardPlaceholderHolder(itemView: View?) : BaseViewHolder<Any?>(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun findViews() {

    }

    // Untyped callback, forwarded to the typed overload below
    override fun onBindViewHolder(o: Any?, list: MutableList<Any?>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(o, list), this, changeQuickRedirect, false, 70747, arrayOf(Any::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            // Only null or Unit survive this cast; any other item throws ClassCastException before
            // the empty overload is reached.
            onBindViewHolder(o as Unit?, list)
        }
    }

    fun onBindViewHolder(item: Unit?, list: MutableList<Any?>?) {
    }
}
