/*
 * Creates role holders for a GameRoleCardManageAdapter and reports a single view type for every
 * item. onCreateViewHolder builds an inner GameCardManageRoleHolder on the adapter instance it
 * holds. The untyped getItemViewType casts to RoleEntityWrap and forwards the item to the typed
 * overload.
 */
package com.netease.gl.compsetting.adapter

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compsetting.fragment.GameRoleCardManageFragment
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GameRoleCardDelegate constructor(private val adapter: GameRoleCardManageAdapter) : BaseDelegate<Any?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 70758, arrayOf(ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java)
        return if (result.isSupported)
            result.result as BaseViewHolder<*>?
        else
            adapter.GameCardManageRoleHolder(parent)
    }

    fun getItemViewType(data: GameRoleCardManageFragment.RoleEntityWrap?, pos: Int): Int {
        // Returns 0 whatever the item or position, so every item this delegate handles shares one
        // view type.
        return 0
    }

    // Untyped callback, forwarded to the typed overload above
    override fun getItemViewType(o: Any?, i: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o, i), this, changeQuickRedirect, false, 70759, arrayOf(Any::class.java, Integer.TYPE), Integer.TYPE)
        return if (result.isSupported)
            result.result as Int
        else
            getItemViewType(o as GameRoleCardManageFragment.RoleEntityWrap?, i)
    }
}
