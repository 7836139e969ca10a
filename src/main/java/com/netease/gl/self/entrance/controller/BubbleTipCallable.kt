/*
 * Computes the bubble state for CbgZoneController's visibility check, off the main thread: whether
 * the bubble is valid after refreshing it, its tip text, and whether the entrance is valid.
 */
package com.netease.gl.self.entrance.controller

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ui.helper.CbgMeTabConfigHelper

import java.util.concurrent.Callable

internal object BubbleTipCallable : Callable<Triple<Boolean, String, Boolean>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun call(): Triple<Boolean, String, Boolean> {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83176, arrayOf<Class<*>>(), Triple::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Triple<Boolean, String, Boolean>
        }
        // Stays empty when the bubble check fails, so callers receive an empty tip alongside a
        // false first value.
        var firstTip = ""
// 判断气泡是否能够展示
        val bubbleTipCheck = CbgMeTabConfigHelper.updateBubbleAndCheckBubbleValid()
        if (bubbleTipCheck) {
            firstTip = CbgMeTabConfigHelper.getBubbleTip()
        }
        // 同时判断入口是否能够展示，以此控制是否在地球上打点
        val entranceValidCheck = CbgMeTabConfigHelper.isEntranceValid()
        return Triple(bubbleTipCheck, firstTip, entranceValidCheck)
    }
}
