/*
 * Shows a CommonDialog once, with content and left-button text taken from Util.d. Clicking the
 * left button only dismisses the dialog.
 */
package com.netease.gl.business.componentview.demo.once

import android.content.Context

import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.OnceSimpleComponentView
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.xcrash.Util

class DemoGodlikeOnceUpdateDialogByComponentView: OnceSimpleComponentView() {
    override fun onExecute(context: Context, androidLifeCycle: AndroidLifeCycle) {

        // show() runs after apply, so the content and the action are both set before the dialog
        // appears.
        CommonDialog(context).apply {
            setContent(Util.d(""))
            setLeftAction(Util.d("")) {
                dismiss()
            }
        }.show()
    }

}
