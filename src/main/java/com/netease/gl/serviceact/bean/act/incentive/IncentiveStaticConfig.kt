/*
 * Plain data holder for static incentive display settings: guide and bubble texts, icon lists for
 * the currencies and the first-exchange button, a gift card title, and widget icons, colors and
 * animation.
 */
package com.netease.gl.serviceact.bean.act.incentive

/**
 * The first eight parameters have no defaults, dailyDualColumnMaxDuration defaults to 0 and every
 * later field to null, so callers may omit them.
 */
data class IncentiveStaticConfig(
    // 新手引导的文案
    val exchangeGuideText: String?,
    val signInAlertButtonBubbleText: String?,
    // 首次触达条码券按钮上的漂浮icon
    val firstExchangeIcon : List<String>? ,
    val property : List<String>? ,
    // 通用积分的图标
    val normalCurrencyIcon : List<String>? ,
    // 一级货币的图标
    val primaryCurrencyIcon : List<String>? ,
    // 二级货币的图标
    val secondaryCurrencyIcon : List<String>? ,
    /** 今日必领模块的标题 */
    val todayGiftCardTitle : String?,
    /** 日常双列任务最大可展示时间 */
    val dailyDualColumnMaxDuration: Int = 0,
    /** 视频任务的跳转类型 */
    val videoTaskJumpType : String? = null,

    /**
     * 默认 Widget icon
     */
    val defaultWidgetIcon : String? = null,

    /**
     * 充值动画
     */
    val widgetDepositAnimation : String? = null,

    /**
     * 数字颜色
     */
    val widgetNumberColor : String? = null,

    /**
     * spinner color
     */
    val widgetSpinnerColor : String? = null,

    /**
     * 收起widget icon
     */
    val collapseWidgetIcon : String?  = null
)
