/*
 * When run, switches the held TaskDrinkEntryView to DrinkViewState.TikTok through updateView,
 * unless PatchProxy reports the call as supported, in which case it returns without changing the
 * view.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TikTokViewRunnable internal constructor(private val entryView: TaskDrinkEntryView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60072, arrayOf(), Void.TYPE).isSupported) return
        entryView.updateView(TaskDrinkEntryView.DrinkViewState.TikTok)
    }
}
