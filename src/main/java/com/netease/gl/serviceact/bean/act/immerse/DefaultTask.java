package com.netease.gl.serviceact.bean.act.immerse;

import java.util.List;

/** An {@link ITask} that answers "no" to every kind and has no values: each task type sets what it has. */
public abstract class DefaultTask implements ITask {
    @Override public String getActId() { return null; }
    @Override public String getTaskId() { return null; }
    @Override public TaskSourceType getSourceType() { return TaskSourceType.ImmerseVideoTask; }

    @Override
    public TaskState getTaskState() {
        if (!isTaskCompleted()) {
            return TaskState.Started;
        }
        return isTaskAcquired() ? TaskState.Completed : TaskState.RewardAvailable;
    }

    @Override public int taskType() { return 0; }
    @Override public int getTaskOrder() { return 0; }
    @Override public String getTaskTitle() { return null; }
    @Override public String getTaskDesc() { return null; }
    @Override public String getTaskIcon() { return null; }
    @Override public String getTaskDoUrl() { return null; }
    @Override public String getTaskSkipUrl() { return null; }
    @Override public String getCpsTaskDownloadUrl() { return null; }
    @Override public List<IReward> getTaskRewards() { return null; }
    @Override public String getTaskRewardSuccessTitle() { return null; }
    @Override public String getTaskRewardSuccessTip() { return null; }
    @Override public int getTaskRewardTotalValue() { return 0; }
    @Override public int getTaskRewardTotalValueOpt() { return 0; }
    @Override public int getTaskRewardAcquiredValue() { return 0; }
    @Override public int getTaskTotalValues() { return 0; }
    @Override public int getTaskCompletedValues() { return 0; }
    @Override public int getTaskTotalDay() { return 0; }
    @Override public int getTaskCompletedDay() { return 0; }
    @Override public int acquireRewardMineRoleLevel() { return 0; }
    @Override public boolean canCompleteTomorrow() { return false; }
    @Override public boolean isTaskCompleted() { return false; }
    @Override public boolean isTaskAcquired() { return false; }
    @Override public boolean isShowValueProgress() { return getTaskTotalValues() > 0; }
    @Override public boolean isShowDayProgress() { return false; }
    @Override public boolean isShowRewardProgress() { return false; }
    @Override public boolean isShowRewardProgressOpt() { return false; }
    @Override public boolean isShowRewardProgressEmphasize() { return false; }
    @Override public boolean isShowRoleCompleteTip() { return false; }
    @Override public boolean isDayTask() { return false; }
    @Override public boolean isWeekTask() { return false; }
    @Override public boolean isMonthTask() { return false; }
    @Override public boolean isYearTask() { return false; }
    @Override public boolean isSingleTask() { return false; }
    @Override public boolean isTop() { return false; }
    @Override public boolean isFromActivity() { return false; }
    @Override public boolean isFromWelfare() { return false; }
    @Override public boolean isAutoAcquire() { return false; }
    @Override public boolean isFilter() { return false; }
    @Override public boolean isPrizeApplySemiAuto() { return false; }
    @Override public boolean isCheckBindingRole() { return false; }
    @Override public boolean isRoleRelatedTask() { return isCheckBindingRole(); }
    @Override public boolean isBindRoleTask() { return false; }
    @Override public boolean isShareTask() { return false; }
    @Override public boolean isCommentTask() { return false; }
    @Override public boolean isCpsTask() { return false; }
    @Override public boolean isScanCodeTask() { return false; }
    @Override public boolean isPageJumpTask() { return false; }
    @Override public boolean isPaintedEggTask() { return false; }
    @Override public boolean isRewardDeliveryTask() { return false; }
    @Override public boolean isVideoDurationTask() { return false; }
    @Override public boolean isVisitVideoTask() { return false; }
    @Override public boolean isVideoInfoStreamTask() { return false; }
    @Override public boolean isDrinkTask() { return false; }
    @Override public boolean isSleepTask() { return false; }
    @Override public boolean isStartGameTask() { return false; }
    @Override public boolean isDailyStartGameTask() { return false; }
    @Override public boolean isSumStartGameTask() { return false; }
    @Override public boolean isSquareLevelTask() { return false; }
    @Override public boolean isXyqCheckInTask() { return false; }
    @Override public boolean isXyqLuckDrawTask() { return false; }
    @Override public boolean isDailyBag() { return false; }
    @Override public boolean isActivityBag() { return false; }
    @Override public void setAsDailyBag() { }
    @Override public void setAsActivityBag() { }
}
