/*
 * Supplies the refresh and load-more hooks for the red packet result list. Refresh does nothing,
 * while load-more asks the fragment's view model for more opened-packet details.
 */
package com.netease.gl.compfeed.redpacket.currency

import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD

class RedPacketResultRefreshable(
    private val fragment: RedPacketResultFragment
) : GLRefreshableLD() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun refresh(): LiveData<*>? {
        // do nothing now
        return null
    }

    override fun loadMore(): LiveData<*>? {
        // A patch may replace this method and supply its own LiveData, which is then returned
        // unchanged.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66226, arrayOf<Class<*>>(), LiveData::class.java)
        if (result.isSupported) {
            return result.result as LiveData<*>?
        }
        fragment.viewModel.requestMoreRedPacketOpenedDetail()
        // Returns null instead of a LiveData, so the caller gets nothing to observe from this
        // call.
        return null
    }

}
