/*
 * Handles a gift reward click by calling the video welfare entrance check for the activity's
 * square and page, handing it a callback that either starts login or role binding or applies the
 * activity's current gift bag.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper

class GiftRewardVideoClickListener(private val holder: WelfareAreaFloatActivity.GiftRewardHolder, private val activity: WelfareAreaFloatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(holder.context, activity.mSquareId, activity.mPageId) {
            // Without a role list the user must log in or bind a role first
            if(activity.viewModel.roleListLd.value == null) {
                activity.loginOrBindRole(holder.context, activity.mSquareId)
            } else {
                // With no gift bag set the callback applies nothing; a bag is sent as a
                // single-item list.
                activity.mGiftRewardBag.let { bag ->
                    if (bag != null) {
                        activity.applyReward(listOf(bag), activity.mAppKey, activity.mRoleId, activity.mRolServer, RewardAppliedCallback(holder, activity))
                    }
                }
            }
        }
    }
}
