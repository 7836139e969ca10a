/*
 * Runnable that opens the holder's activity-task role selection screen, so the start can be posted
 * or scheduled instead of run inline.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ComponentStarGroupHolderStartActTaskRunnable(private val holder: ComponentStarGroupHolder) :
    Runnable {
    override fun run() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                44949,
                arrayOfNulls<Class<Any>>(0),
                Void.TYPE
            ).isSupported
        ) {
            // The runnable only forwards to the holder, so the holder must still be usable when
            // this runs.
            holder.startActTaskRoleSelectActivity()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
