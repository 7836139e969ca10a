/*
 * Enters edit mode for one section and keeps the other section's flag as it is. Unlike
 * TitleEditOffListener, it does not call rebuildItem, so any row change must come from setEdit
 * itself.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

internal class TitleEditOnListener constructor(private val isFavType: Boolean, private val adapter: GlDrawerFragment.Adapter) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58631, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            if (isFavType) {
                adapter.setEdit(true, adapter.isEditOther)
            } else {
                adapter.setEdit(adapter.isEditFav, true)
            }
        }
        ViewClickTracker.trackClick(v)
    }
}
