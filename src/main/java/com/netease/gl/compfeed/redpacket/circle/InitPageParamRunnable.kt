/*
 * Runnable that calls initPageParam on the fragment with the SquareRedPacketInfo captured at
 * construction, so whatever runs it can defer that call. It does nothing when PatchProxy reports
 * run as supported.
 */
package com.netease.gl.compfeed.redpacket.circle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo

class InitPageParamRunnable(
    private val fragment: CircleRedPacketResultFragment,
    private val basicInfo: SquareRedPacketInfo
) : Runnable {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this, changeQuickRedirect, false, 66004,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // The same basicInfo is passed on every run, because it is fixed when the Runnable is
        // built.
        fragment.initPageParam(basicInfo)
    }
}
