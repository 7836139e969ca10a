/*
 * Handles a tap on a weekly welfare item. When today's reward is unapplied or today's task is
 * incomplete, it builds two actions and hands both to VideoWelfareEntranceHelper, which decides
 * what runs. One action pushes video log parameters. The other claims the pending rewards through
 * holder.logic, or shows a toast. Both actions read the daily welfare list from the holder's
 * LiveData at the moment they run, not at click time. Click logging follows separately, whether or
 * not the reward branch ran.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.Util

class WelfareAreaWeekClickListener(
    private val proto: GetAppInfoProto,
    private val holder: WelfareAreaWeekViewHolder,
    private val child: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!proto.todayApplied || !proto.todayCompletedTask) {
            val showVideoAction: () -> Unit = {
                val vipWelfareDailyData = holder.logic.vipWelfareDailyDataWrapperLd().value
                val list = vipWelfareDailyData?.first
                val vp = if (!list.isNullOrEmpty()) {
                    VideoParamLog().apply {
                        this.situation = Util.d("")
                        this.firstVideoEntrance = Util.d("")
                        this.secondVideoEntrance = Util.d("")
                        this.dataSource = Util.d("")
                    }
                } else {
                    IncentiveChannelMapper.createWeekTaskVideoParamLog()
                }
                VideoParamHelper.pushVideoParam(vp)
            }
            val applyRewardAction: () -> Unit = {
                if (!proto.todayApplied) {
                    // The daily list is read again here because this lambda may run later than the
                    // click.
                    val vipWelfareDailyData = holder.logic.vipWelfareDailyDataWrapperLd().value
                    val list = vipWelfareDailyData?.first
                    // Only daily entries that are not yet applied and have a non-empty reward list
                    // go along with the week bag. If the LiveData holds no value, null is passed
                    // instead.
                    holder.logic.applyReward(proto.weekRewardBagList, list?.filter { !it.applied && !it.rewardList.isNullOrEmpty()}, proto.appKey, proto.roleId, proto.server,
                        SimpleCallback { success, result, _ ->
                            holder.onAppliedReward(result?.first, result?.second, result?.third, proto.appKey)
                        }
                    )
                } else if (!proto.todayCompletedTask) {
                    ToastUtil.showToast(
                            holder.context,
                            R.string.welfare_change_role,
                    )
                }
            }
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                    holder.context,
                    holder.squareId,
                    holder.pageId,
                    showVideoAction,
                    applyRewardAction
            )
        }
        // Logging depends only on the child's tag, not on the reward state. The cast assumes
        // mBindData is a CircleComponentEntity.
        if (child.tag is AppConfigEntity) {
            val item = holder.mBindData
            holder.logClickSingle((item as CircleComponentEntity).config)
        }
    }
}
