/*
 * Decides what a click on a task row's action does by calling the holder's action listener either
 * to claim a reward or to go do the task. The checks run in a fixed order, starting with login, so
 * a task that matches several checks is handled by the earliest one.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import tracking.ViewClickTracker

class RewardOrGoClickListener(
  private val holder: GameTaskDialogListFragment.TaskViewHolder,
  private val task: ITask
) :
  View.OnClickListener {

  override fun onClick(view: View) {
    ViewClickTracker.trackClick(view)
    if (!RepoHelper.isLogined()) {
      Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
    } else if (task.isXyqLuckDrawTask()) { // 抽卡任务直接领奖
      holder.actionClickListener.onGetRewardClick(task)
    } else if (task.isSleepTask()){
      if (task.taskState == TaskState.RewardAvailable){
        holder.actionClickListener.onGetRewardClick(task)
      }else{
        holder.actionClickListener.onGoDoClick(task)
      }
    } else if (task.isTaskAcquired()) {
      if (task.isVideoInfoStreamTask() || task.isDrinkTask()) {
        holder.actionClickListener.onGoDoClick(task)
      }
    } else if (task.isTaskCompleted()) {
      holder.actionClickListener.onGetRewardClick(task)
    } else {
      holder.actionClickListener.onGoDoClick(task)
    }
  }
}
