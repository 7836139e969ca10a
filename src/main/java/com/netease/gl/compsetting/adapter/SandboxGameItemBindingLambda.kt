/*
 * Provides the row binding for a sandbox game view holder. Invoking this function object binds
 * ItemSandboxGameInfoBinding to the holder's item view, unless a Robust patch registered in
 * changeQuickRedirect returns a binding first.
 */
package com.netease.gl.compsetting.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.setting.databinding.ItemSandboxGameInfoBinding

class SandboxGameItemBindingLambda(
    private val holder: SandboxAdapter.SandboxGameItemViewHolder)
    : () -> ItemSandboxGameInfoBinding {
        override fun invoke(): ItemSandboxGameInfoBinding {
            // When the patch result isSupported, its value is returned and bind is skipped.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60600,
                arrayOf<Class<*>>(), ItemSandboxGameInfoBinding::class.java)
            if (result.isSupported) {
                return result.result as ItemSandboxGameInfoBinding
            }
            // Each call binds anew from holder.itemView, so callers that want a single binding
            // must keep the result.
            return ItemSandboxGameInfoBinding.bind(holder.itemView)
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
