package com.netease.gl.serviceact.bean.act.immerse;

import java.util.List;

/** A task of an activity (video, sign-in, welfare bag, drink, sleep, draw ...) as the task lists show it. */
public interface ITask {
    String getActId();

    String getTaskId();

    TaskSourceType getSourceType();

    TaskState getTaskState();

    int taskType();

    int getTaskOrder();

    String getTaskTitle();

    String getTaskDesc();

    String getTaskIcon();

    String getTaskDoUrl();

    String getTaskSkipUrl();

    String getCpsTaskDownloadUrl();

    List<IReward> getTaskRewards();

    String getTaskRewardSuccessTitle();

    String getTaskRewardSuccessTip();

    int getTaskRewardTotalValue();

    int getTaskRewardTotalValueOpt();

    int getTaskRewardAcquiredValue();

    int getTaskTotalValues();

    int getTaskCompletedValues();

    int getTaskTotalDay();

    int getTaskCompletedDay();

    int acquireRewardMineRoleLevel();

    boolean canCompleteTomorrow();

    boolean isTaskCompleted();

    boolean isTaskAcquired();

    boolean isShowValueProgress();

    boolean isShowDayProgress();

    boolean isShowRewardProgress();

    boolean isShowRewardProgressOpt();

    boolean isShowRewardProgressEmphasize();

    boolean isShowRoleCompleteTip();

    boolean isDayTask();

    boolean isWeekTask();

    boolean isMonthTask();

    boolean isYearTask();

    boolean isSingleTask();

    boolean isTop();

    boolean isFromActivity();

    boolean isFromWelfare();

    boolean isAutoAcquire();

    boolean isFilter();

    boolean isPrizeApplySemiAuto();

    boolean isCheckBindingRole();

    boolean isRoleRelatedTask();

    boolean isBindRoleTask();

    boolean isShareTask();

    boolean isCommentTask();

    boolean isCpsTask();

    boolean isScanCodeTask();

    boolean isPageJumpTask();

    boolean isPaintedEggTask();

    boolean isRewardDeliveryTask();

    boolean isVideoDurationTask();

    boolean isVisitVideoTask();

    boolean isVideoInfoStreamTask();

    boolean isDrinkTask();

    boolean isSleepTask();

    boolean isStartGameTask();

    boolean isDailyStartGameTask();

    boolean isSumStartGameTask();

    boolean isSquareLevelTask();

    boolean isXyqCheckInTask();

    boolean isXyqLuckDrawTask();

    boolean isDailyBag();

    boolean isActivityBag();

    void setAsDailyBag();

    void setAsActivityBag();
}
