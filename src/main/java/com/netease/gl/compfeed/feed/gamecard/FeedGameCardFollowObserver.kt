/*
 * Handles the result of a follow action: on success it marks the dialog as followed, refreshes its
 * follow button and shows a success toast, while null or failed results change nothing.
 */
package com.netease.gl.compfeed.feed.gamecard

import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicenet.proto.result.GLProtoResult

class FeedGameCardFollowObserver (private val fragment: FeedGameCardDialogFragment) : Observer<GLProtoResult> {
    override fun onChanged(followResult: GLProtoResult?) {
        if (followResult?.isSuccess == true) {
            fragment.isFollowed = true
            fragment.updateFollowBtn()
            ToastUtil.showToast(fragment.context, R.string.feed_action_follow_success)
        }
    }
}
