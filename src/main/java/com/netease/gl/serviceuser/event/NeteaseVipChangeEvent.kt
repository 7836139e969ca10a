package com.netease.gl.serviceuser.event

import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo

/**
 * 网易会员信息有变化：[type] 为 1 时会员等级变了（[vipInfo]），为 2 时圈子 [squareId] 的体验卡变了（[experienceCardInfo]）
 */
class NeteaseVipChangeEvent(
    val type: Int,
    val vipInfo: NeteaseVipInfo?,
    val experienceCardInfo: ExperienceCardInfo?,
    val squareId: String?
)
