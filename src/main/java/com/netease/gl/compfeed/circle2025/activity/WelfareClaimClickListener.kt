/*
 * Handles a tap on a gift reward's claim button. After tracking the click, it hands the holder's
 * context, the square id and the page id to
 * VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId together with a trailing lambda.
 * Inside the lambda, a null role list sends the user to loginOrBindRole. Otherwise the activity's
 * current gift bag is applied with the stored app key, role id and server, and a
 * RewardApplyCallback receives the result.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import tracking.ViewClickTracker

class WelfareClaimClickListener(
    private val holder: PlayEssentialV2WelfareFloatActivity.GiftRewardHolder,
    private val activity: PlayEssentialV2WelfareFloatActivity
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19552, arrayOf(View::class.java), Void.TYPE).isSupported) {
            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                holder.context,
                activity.mSquareId,
                activity.mPageId
            ) {
                // The view model and the activity fields are read when the helper runs this
                // lambda, not at the moment of the tap.
                val viewModel = activity.viewModel
                // Only null counts as having no role loaded. An empty list is not null and goes on
                // to the apply branch.
                if (viewModel.roleListLd.value == null) {
                    activity.loginOrBindRole(holder.context, activity.mSquareId)
                } else {
                    // If mGiftRewardBag is null, nothing is applied.
                    activity.mGiftRewardBag?.let {
                        // The single bag is sent as a one-item list.
                        activity.applyReward(
                            listOf(it),
                            activity.mAppKey,
                            activity.mRoleId,
                            activity.mRolServer,
                            RewardApplyCallback(holder, activity)
                        )
                    }
                }
            }
        }
    }
}
