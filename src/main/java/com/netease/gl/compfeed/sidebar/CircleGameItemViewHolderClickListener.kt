/*
 * Forwards a click on a circle-game row to the drawer fragment, passing the item bound to that
 * holder.
 */
package com.netease.gl.compfeed.sidebar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

internal class CircleGameItemViewHolderClickListener(
        private val holder: GlDrawerFragment25.CircleGameItemViewHolder,
        private val fragment: GlDrawerFragment25
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // Tracking runs before the patch check, so a click is recorded even when a patch replaces
        // the handling.
        ViewClickTracker.track(view)
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 68481, arrayOf(View::class.java), Void.TYPE).isSupported) {
            // The holder's data is read when the click happens, so a recycled holder reports its
            // current item; a null item does nothing.
            holder.data?.let { fragment.onCircleSelected(it) }
        }
    }
}
