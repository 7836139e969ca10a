/*
 * Groups an incentive task with its currency config and an optional static config string.
 */
package com.netease.gl.compfeed.circle2025.logic

import com.netease.gl.compfeed.immerseVideo.incentiveTask.CurrencyConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask

data class SignInIncentiveTask(
    val currency: CurrencyConfig,
    val staticConfig: String?,
    val task: IncentiveTask
)
