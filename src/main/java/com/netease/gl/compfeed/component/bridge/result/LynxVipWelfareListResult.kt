/*
 * Wraps a nullable list of welfare entries as one result.
 */
package com.netease.gl.compfeed.component.bridge.result

data class LynxVipWelfareListResult(
    val rewards: List<LynxVipWelfareResult>?
)
