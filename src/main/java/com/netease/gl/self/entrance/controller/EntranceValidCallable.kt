/*
 * Computes, for CbgZoneController's onInit, whether the CBG zone entrance is valid, whether its
 * bubble is valid, and the bubble tip.
 */
package com.netease.gl.self.entrance.controller

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ui.helper.CbgMeTabConfigHelper

import java.util.concurrent.Callable

internal object EntranceValidCallable : Callable<Triple<Boolean, Boolean, String>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun call(): Triple<Boolean, Boolean, String> {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83178, arrayOf<Class<*>>(), Triple::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Triple<Boolean, Boolean, String>
        }
        val entranceValid = CbgMeTabConfigHelper.isEntranceValid()
        // The checks short-circuit: an invalid entrance yields (false, false, "") without querying
        // the bubble, and an invalid bubble yields an empty tip.
        val bubbleValid = if(entranceValid) CbgMeTabConfigHelper.isBubbleValid() else false
        val bubbleTip = if (bubbleValid) CbgMeTabConfigHelper.getBubbleTip() else ""
        return Triple(entranceValid, bubbleValid, bubbleTip)
    }
}
