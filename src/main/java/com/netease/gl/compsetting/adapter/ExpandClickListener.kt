/*
 * Flips the holder's expand flag on each click, so two clicks restore the starting state.
 * updateExpand is called after the flip, and both steps are skipped when a patch handles the
 * click.
 */
package com.netease.gl.compsetting.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

class ExpandClickListener(private val holder: GameRoleCardManageAdapter.GameCardListHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70757, arrayOf(View::class.java), Void.TYPE).isSupported) {
            holder.expand = !holder.expand
            holder.updateExpand()
        }
    }
}
