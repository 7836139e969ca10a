package com.netease.gl.compfeed.component.bridge.request

import com.netease.gl.compfeed.component.bridge.result.LynxVipInfoResult
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 获取领取礼包信息
 */
data class LynxGetVipWelfareRewardInfoRequest(
    val squareId:String?,
    val moduleIds: List<String>?,
    val vipInfo: LynxVipInfoResult?,
    val roleEntity: RoleEntity?
)
