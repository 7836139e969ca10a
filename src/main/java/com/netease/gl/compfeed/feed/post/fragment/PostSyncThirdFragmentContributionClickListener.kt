/*
 * Click listener that first dismisses the given dialog, then opens the stored contribution URL in
 * a web component using the clicked view's context.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.helper.WebComponentLaunchUtil

class PostSyncThirdFragmentContributionClickListener(
    private val commonDialog: CommonDialog,
    private val contributionUrl: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        commonDialog.dismiss()
        WebComponentLaunchUtil.launch(view.context, contributionUrl)
    }
}
