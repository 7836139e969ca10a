/*
 * Handles the confirm click in a dialog by applying one visibility value to one role through the
 * holder and then closing the dialog. All five values are fixed at construction, so each instance
 * serves a single role, value, text view and dialog.
 */
package com.netease.gl.compsetting.adapter

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compsetting.fragment.GameRoleCardManageFragment
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class ConfirmVisibilityClickListener(private val holder: GameRoleCardManageAdapter.GameCardManageRoleHolder, private val data: GameRoleCardManageFragment.RoleEntityWrap, private val visibility: String, private val textView: TextView, private val dialog: CommonDialog) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70778, arrayOf(View::class.java), Void.TYPE).isSupported) {
            // The holder update runs before the dismiss, so the dialog stays open if
            // doSetVisibility throws.
            holder.doSetVisibility(data, visibility, textView)
            dialog.dismiss()
        }
    }
}
