/*
 * Base for list item data that can push its own changes to the holder showing it.
 * requestUpdate2View prefers the onRequestUpdate callback and otherwise rebinds through the weakly
 * held holder.
 */
package com.netease.gl.compfeed.circlehistory

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.detail.draft25.BindViewHolder
import java.lang.ref.WeakReference

/**
 * 主要功能是，viewData变更后，通知viewHolder更新数据
 */
abstract class BindViewBean(open val bindViewType: Int) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Defaults to hashCode, so beans with equal hash codes share an id unless a subclass overrides
     * this.
     */
    open fun getItemId(): Long {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23567,
                emptyArray<Class<*>>(), Long::class.java)
        if (result.isSupported)
            return result.result as Long
        return hashCode().toLong()
    }

    /**
     * Held weakly so the bean does not keep its holder alive; if it is null or cleared,
     * requestUpdate2View without a callback does nothing.
     */
    var viewHolderWk: WeakReference<BindViewHolder<in BindViewBean>>? = null

    // 有值时由它处理刷新，否则直接通过viewHolderWk重新绑定
    internal var onRequestUpdate: (() -> Unit)? = null

    fun requestUpdate2View() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23568,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            // The rebind fallback runs only when onRequestUpdate is null.
            onRequestUpdate?.let { it.invoke() } ?: kotlin.run {
                viewHolderWk?.get()?.onBindViewHolder(this)
            }
        }

    }
}
