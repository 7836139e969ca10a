/*
 * Dismisses the given CommonDialog when a view is clicked, after reporting the click to
 * ViewClickTracker and logging it through BindRoleLogHelper.clkBindNonsupportPop.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import tracking.ViewClickTracker

class NotOfficialClickListener(private val commonDialog: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.onViewClicked(v)
        // The tracker call runs before the Robust check, so the click is still tracked when an
        // installed patch reports isSupported and the logging and dismissal below are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 98509,
                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported
        ) return
        BindRoleLogHelper.clkBindNonsupportPop()
        commonDialog.dismiss()
    }

    companion object {
        // Set by the Robust hotfix framework when a patch replaces this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
