/*
 * Click listener whose only action is dismissing the dialog it was given.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog

class PostSyncThirdFragmentDismissClickListener(private val commonDialog: CommonDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        commonDialog.dismiss()
    }
}
