/*
 * Immutable holder of display settings for a task popup and its action button: titles, subtitles
 * and notes for the completed, applied and reading states, button colours for the unavailable,
 * uncomplete and available states, plus icon, jump text and link.
 */
package com.netease.gl.compfeed.immerseVideo.model

/**
 * Every field is a nullable String except activityRules, which must be passed non-null; as a plain
 * class it gets no generated equals, hashCode or copy.
 */
class ActDrinkInfoExt(
    val popupTitle: String?, // 完成任务弹窗标题
    val titleColor: String?, // 完成任务弹窗标题颜色
    val popupBg: String?, // 完成任务弹窗背景
    val newPopupBg: String?, // 完成任务弹窗背景
    val popupBgColor: String?, // 奖品类型为小额体力券时，完成任务弹窗背景色
    val subtitleColor: String?, // 副标题文字颜色
    val subtitleHighlightColor: String?, //副标题中高亮内容颜色
    val actionButtonTextColor: String?, // 去领取按钮文字颜色
    val actionButtonColor: String?, // 去领取按钮颜色
    val completedPopupNote: String?, //完成任务弹窗温馨提示文字
    val appliedPopupNote: String?,
    val readingPopupNote: String?, // 任务锁定时弹窗温馨提示文字
    val completedPopupSubtitle: String?, //完成任务弹窗副标题
    val appliedPopupSubtitle: String?,
    val readingPopupSubtitle: String?,

    val unavailableBgColor: String?, // 任务时效内按钮不可用时按钮背景颜色
    val unavailableTextColor: String?, // 任务时效内按钮不可用时按钮文字颜色
    val uncompleteBgColor: String?, // 任务时效内按钮未完成时按钮背景颜色
    val uncompleteTextColor: String?, // 任务时效内按钮未完成时按钮文字颜色
    val availableBgColor: String?, // 任务时效内按钮可用时按钮背景颜色
    val availableTextColor: String?, // 任务时效内按钮可用时按钮文字颜色

    val receivedIcon: String?, // 已领取图片
    val jumpH5Text: String?, // 跳转h5按钮文案
    val jumpH5Link: String?, // 跳转h5链接
    val notWonTip: String?, // 游戏内信息收集同步弹窗没有中奖提示文案
    val activityRules: String // 动态活动规则
)
