/*
 * Shows a dialog with some text and one left button that closes it, taking the DAY period from
 * DaySimpleComponentView.
 */
package com.netease.gl.business.componentview.demo

import android.content.Context
import android.view.View

import com.meituan.robust.PatchProxy
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class DemoGodlikeDayUpdateDialogByComponentView: DaySimpleComponentView() {

    /**
     * Each call builds a new CommonDialog. The patch check comes first, so a patch can replace the
     * whole display.
     */
    override fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle) {
        if (PatchProxy.proxy(arrayOf(context, androidLifeCycle), this, changeQuickRedirect, false, 4465, arrayOf(Context::class.java, AndroidLifeCycle::class.java), Void.TYPE).isSupported) {
            return
        }
        val dialog = CommonDialog(context).apply {
            setContent(Util.d(""))
            setLeftAction(Util.d(""), object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The click is tracked before the patch check, so it is recorded even when a
                    // patch takes over the handler.
                    ViewClickTracker.track(v)
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 4466, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The listener object has no dismiss of its own, so this resolves to the
                    // CommonDialog that is the apply receiver.
                    dismiss()
                }
            })

        }
        // show runs only after apply has set the content and the button action.
        dialog.show()
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
