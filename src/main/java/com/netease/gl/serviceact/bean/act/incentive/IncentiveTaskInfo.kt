/*
 * Bundles an incentive config, its task list and local task state, each nullable.
 */
package com.netease.gl.serviceact.bean.act.incentive

data class IncentiveTaskInfo(
    val config: IncentiveConfig?,
    val tasks: List<IncentiveTask>?,
    val localState: IncentiveTaskLocalState? // 任务本地状态
)
