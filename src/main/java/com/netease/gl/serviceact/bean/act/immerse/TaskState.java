package com.netease.gl.serviceact.bean.act.immerse;

/** The state a task is shown in. */
public enum TaskState {
    NotStarted, Available, Started, RewardAvailable, RewardUnavailable, Completed
}
