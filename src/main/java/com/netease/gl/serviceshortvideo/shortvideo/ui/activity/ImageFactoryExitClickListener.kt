/*
 * Handles an exit click from a CommonDialog by closing the dialog, marking the activity result as
 * cancelled, releasing the AI image task and then running the inherited back navigation.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import android.app.Activity
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class ImageFactoryExitClickListener(private val commonDialog: CommonDialog, private val activity: ImageFactoryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewClickTracker.track(view)
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 120794, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // setResult is called before the back press, because a result set after the activity has
        // finished is not delivered to the caller.
        commonDialog.dismiss()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.tryReleaseAiImageTask()
        // inherited back handling, bypassing the activity's own confirmation dialog
        activity.superOnBackPressed()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
