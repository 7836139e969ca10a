/*
 * A Runnable that asks the layout's video receiver to restore, so the restore can go to anything
 * that accepts a Runnable.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PlayerRestoreRunnable(private val layout: VideoContainerLayout) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // Skipped when a patch handles the call.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35630, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            layout.getVideoReceiver().restore()
    }
}
