package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class IncentiveTaskEntryViewV3(context: Context) : FrameLayout(context), IIncentiveTaskEntryView {

    // Receives task state, reward and timing events and forwards them to the view's
    // update methods, deferring the work until the view is visible.
    inner class EntryTaskListener : TaskListener {

        override fun showBubble(
            taskData: IncentiveTaskData?,
            bubbleType: BubbleNotifyType?,
            bubbleTitle: String?,
            bubbleContent: String?
        ) {
            super.showBubble(taskData, bubbleType, bubbleTitle, bubbleContent)
        }

        override fun onApplyRewards(
            taskData: IncentiveTaskData?,
            rewards: Int,
            isDouble: Boolean,
            needLogin: Boolean
        ) {
            super.onApplyRewards(taskData, rewards, isDouble, needLogin)
        }

        override fun updateTimingCountDown(taskData: IncentiveTaskData?, remainTime: Long) {
            super.updateTimingCountDown(taskData, remainTime)
        }

        override fun updateNormalText(taskData: IncentiveTaskData?) {
            super.updateNormalText(taskData)
        }

        override fun on30ApplyRewards(
            taskData: IncentiveTaskData?,
            amount: Int,
            taskType: Incentive30TaskType
        ) {
            LogUtil.d(TAG, Util.d("") + amount + Util.d("") + taskType)
            runWhenVisible {
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    startCollapseShakeAnimation()
                    setCollapsedBorderVisibility(View.INVISIBLE)
                } else {
                    handleAfterApplyReward(taskData, amount, taskType)
                }
            }
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
            super.onCountingTimingStateChanged(taskData)
        }

        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            super.onCirclingStateChanged(taskData)
        }

        override fun onIncentive30StateChanged(
            taskData: IncentiveTaskData?,
            oldState: Incentive30TaskState,
            newState: Incentive30TaskState
        ) {
            LogUtil.d(TAG, Util.d("") + oldState + Util.d("") + newState)
            runWhenVisible{
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    updateCollapsedTaskStateUI(taskData, newState)
                } else {
                    updateTaskStateUI(taskData, newState)
                }
            }
        }

        override fun update30TimingAmount(taskData: IncentiveTaskData?, amount: Int) {
            LogUtil.d(TAG, Util.d("") + amount)
            runWhenVisible{updateTimingAmount(taskData, amount)}
        }

        override fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {
            LogUtil.d(TAG, Util.d(""))
            runWhenVisible {
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    updateCollapsedNewUserGuideUI(taskData)
                } else {
                    updateNewUserGuideUI(taskData)
                }
            }
        }
    }

}
