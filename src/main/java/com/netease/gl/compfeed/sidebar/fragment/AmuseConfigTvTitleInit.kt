/*
 * Supplies the amuse section's title TextView as a no-argument factory by looking up R.id.tv_title
 * in the holder's itemView.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R

internal class AmuseConfigTvTitleInit(private val vh: GlDrawerFragment.Adapter.AmuseConfigVH) : Function0<TextView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val patchParams: Array<Any> = arrayOf()
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(patchParams, this, changeQuickRedirect, false, 58582, arrayOf(), TextView::class.java)
        // A patch that handles invoke returns its own TextView here, so the lookup below is
        // skipped.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as TextView
        }
        return vh.itemView.findViewById(R.id.tv_title)
    }
}
