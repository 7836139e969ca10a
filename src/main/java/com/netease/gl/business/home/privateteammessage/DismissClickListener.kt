/*
 * A click listener that dismisses the dialog it holds whenever any view it is attached to is
 * clicked.
 */
package com.netease.gl.business.home.privateteammessage

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog

class DismissClickListener(private val commonDialog: CommonDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        commonDialog.dismiss()
    }
}
