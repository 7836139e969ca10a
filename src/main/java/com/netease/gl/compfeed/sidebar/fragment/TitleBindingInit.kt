/*
 * Creates the view binding for a drawer title row from the holder's itemView, for use as a
 * no-argument factory.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.databinding.ItemGlDrawerTitleBinding

internal class TitleBindingInit(private val vh: GlDrawerFragment.Adapter.TitleVH) : Function0<ItemGlDrawerTitleBinding> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ItemGlDrawerTitleBinding {
        val patchParams: Array<Any> = arrayOf()
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58624, arrayOf(), ItemGlDrawerTitleBinding::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ItemGlDrawerTitleBinding
        }
        // ViewBinding's bind looks up each required child by id and throws if one is missing, so
        // the title layout must match ItemGlDrawerTitleBinding.
        return ItemGlDrawerTitleBinding.bind(vh.itemView)
    }
}
