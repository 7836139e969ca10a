/*
 * Asks for confirmation before clearing a history section. A tap builds a CommonDialog whose left
 * action is TitleClearConfirmListener and whose right action is TitleClearCancelListener. Both
 * receive the dialog so they can dismiss it, and nothing is deleted until the left action is
 * tapped.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.xcrash.Util
import tracking.ViewClickTracker

internal class TitleClearClickListener constructor(private val textView: TextView, private val isFavType: Boolean, private val adapter: GlDrawerFragment.Adapter, private val fragment: GlDrawerFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58626, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            val dialog = CommonDialog(textView.context)
            dialog.setContent(Util.d(""))
            // isFavType is passed on unchanged, so the confirmation clears the same section this
            // title belongs to.
            val confirmListener = TitleClearConfirmListener(isFavType, adapter, fragment, dialog)
            dialog.setLeftAction(Util.d(""), confirmListener)
            val cancelListener = TitleClearCancelListener(dialog)
            dialog.setRightAction(Util.d(""), cancelListener)
            dialog.show()
        }
        ViewClickTracker.trackClick(v)
    }
}
