package com.netease.gl.compfeed.component.bridge.request

import com.netease.gl.compfeed.component.bridge.result.LynxVipInfoResult
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 *  领取礼包
 */
data class LynxApplyRewardRequest(
    val squareId: String?,
    val rewardBagIds: List<String>?,
    val appKey: String?,
    val roleId: String?,
    val server: String?,
    val giftConfig: AppConfigEntity?,
    val parentConfig: AppConfigEntity?,
    val vipInfo: LynxVipInfoResult?,
    val cumulativeDay: Int)
