package com.netease.gl.serviceact.bean.act.immerse

/**
 * 自动领取弹窗的数据类
 */
data class AutoClamModal(
    val background: String?,
    val bubbleBackgroundColor: String?,
    val bubbleBorderColor: String?,
    val bubbleTextColor: String?,
    val buttonTextColor: String?,
    val dailyReward: ButtonBackgroundTipsAndTitle?,
    val rewardTextColor: String?,
    val rewardBackgroundColor: String?,
    val roleBind: TipsAndTitle?,
    val tipsTextColor: String?,
    val titleTextColor: String?,
    val backgroundImageMap: VipBackgroundImage?
)
