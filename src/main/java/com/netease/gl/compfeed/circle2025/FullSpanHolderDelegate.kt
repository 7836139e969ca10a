/*
 * Builds view holders by asking the supplied callback first and handing any viewType it declines,
 * by returning null, to the wrapped DualFeedDelegateV2. DualStyleV2Utils.setupDelegate creates it
 * whenever a callback is given.
 */
package com.netease.gl.compfeed.circle2025

import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

/**
 * 用于定制自我需要的全span viewHolder，其余类型交由[delegate]处理
 */
class FullSpanHolderDelegate(
    val fullSpanTypeHolderCallback: (parent: ViewGroup, viewType: Int) -> BaseViewHolder<*>?,
    val delegate: DualFeedDelegateV2
) : AdvancedDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 19508, arrayOf(ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java)
        return if (result.isSupported) {
            result.result as BaseViewHolder<*>?
        } else {
            // A non-null holder from the callback wins even for types the wrapped delegate also
            // handles; only a null reaches delegate.
            fullSpanTypeHolderCallback.invoke(parent, viewType) ?: run {
                delegate.onCreateViewHolder(parent, viewType)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
