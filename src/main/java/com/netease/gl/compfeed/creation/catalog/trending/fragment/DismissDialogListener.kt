/*
 * Click listener that records the click through the tracker and then closes the dialog it was
 * given.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class DismissDialogListener internal constructor(private val dialog: CommonDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
