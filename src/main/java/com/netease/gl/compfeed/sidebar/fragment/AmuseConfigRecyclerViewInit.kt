/*
 * Supplies the amuse section's RecyclerView as a no-argument factory by looking up
 * R.id.recycler_view inside the holder's itemView.
 */
package com.netease.gl.compfeed.sidebar.fragment

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R

internal class AmuseConfigRecyclerViewInit(private val vh: GlDrawerFragment.Adapter.AmuseConfigVH) : Function0<RecyclerView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): RecyclerView {
        val patchParams: Array<Any> = arrayOf()
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58578, arrayOf(), RecyclerView::class.java)
        // When a loaded patch handles invoke, its RecyclerView is returned and the lookup below is
        // skipped.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView
        }
        return vh.itemView.findViewById(R.id.recycler_view)
    }
}
