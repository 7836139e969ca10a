/*
 * Updates a platform row after third-party creator authorization succeeds. When the returned
 * status matches the value from Util.d, it shows the check icon, hides the arrow, and shows the
 * nickname formatted by PostCreatorView.getUserName. It then marks the row selected and replaces
 * its click listener, so later taps only toggle the selection.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.xcrash.Util

internal class PlatformAuthCallBack(
    private val ivPlatformCheck: ImageView,
    private val ivPlatformArrow: ImageView,
    private val tvPlatformContent: TextView,
    private val postCreatorView: PostCreatorView,
    private val clPlatform: ConstraintLayout
) : ThirdAuthCallBack {

    override fun onSuccess(type: CreatorThirdAuthType, creatorThirdAuthInfo: CreatorThirdAuthInfo?) {
        // A null info object or any other status leaves every view unchanged.
        if (creatorThirdAuthInfo?.status == Util.d("")) {
            ivPlatformCheck.visibility = View.VISIBLE
            ivPlatformArrow.visibility = View.GONE
            tvPlatformContent.text = postCreatorView.getUserName(creatorThirdAuthInfo?.nickName)
            clPlatform.isSelected = true
            clPlatform.setOnClickListener(PlatformAuthedClickListener(clPlatform))
        }
    }
}
