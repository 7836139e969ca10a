package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

/**
 * 描述：任务进度
 */
data class TaskProgress(
    val items: List<TaskProgressItem>? = null, //具体任务列表
    val text: String? = null, //已完成12个任务，可获得xx-任务标题栏文字描述
    val icon: String? = null, //已完成12个任务，可获得xx-任务标题栏前缀icon
    val rewardName: String? = null//奖品名称
): Serializable
