/*
 * Holds display settings for an activity, meant to be filled by Gson from JSON whose keys match
 * each @SerializedName value exactly. Every property is a nullable String, so a key missing from
 * the payload leaves its property null, and every reader must handle that. The fields fall into
 * groups: an introduction, a progress area, an entry point with separate in-progress and completed
 * visuals, a top banner with a jump target, and a bubble tip.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode, toString, copy and componentN over all twenty
 * constructor properties, in declaration order. No property has a default value, so building it in
 * code needs every argument. Because there is no no-argument constructor, Gson creates instances
 * without running this constructor.
 */
data class MilestoneScrollUpTaskConfig(

    /**
     * 活动 id
     */
    @SerializedName("actId")
    val actId: String?,

    /**
     * 活动介绍图
     */
    @SerializedName("introductionImage")
    val introductionImage: String?,

    /**
     * 活动介绍标题
     */
    @SerializedName("introductionTitle")
    val introductionTitle: String?,

    /**
     * 任务配置里奖励区域背景颜色配置
     */
    @SerializedName("progressBannerColor")
    val progressBannerColor: String?,

    /**
     * 任务配置里奖励区域背景图标配置
     */
    @SerializedName("progressBannerImage")
    val progressBannerImage: String?,

    /**
     * 活动按钮的文字[进度配置]
     */
    @SerializedName("progressButtonText")
    val progressButtonText: String?,

    /**
     * 活动弹窗任务标题[进度配置]
     */
    @SerializedName("progressTitle")
    val progressTitle: String?,
    /**
     * 入口默认展示的文字
     */
    @SerializedName("entranceDefaultText")
    val entranceDefaultText: String?,
    /**
     * 入口默认展示的小字
     */
    @SerializedName("entranceDefaultSmallText")
    val entranceDefaultSmallText: String?,
    /**
     * 正在冲项展示的静态背景
     */
    @SerializedName("processEntranceImage")
    val processEntranceImage: String?,
    /**
     * 已完成冲项展示的静态背景
     */
    @SerializedName("completedEntranceImage")
    val completedEntranceImage: String?,
    /**
     * 正在冲项展示的帧动画
     */
    @SerializedName("processEntranceSvga")
    val processEntranceSvga: String?,
    /**
     * 已完成冲项展示的帧动画
     */
    @SerializedName("completedEntranceSvga")
    val completedEntranceSvga: String?,
    /**
     * topBanner. background image
     */
    @SerializedName("topBannerBackgroundImage")
    val topBannerBackgroundImage: String?,
    /**
     * topBanner. top image
     */
    @SerializedName("topBannerImage")
    val topBannerImage: String?,
    /**
     * topBanner. title
     */
    @SerializedName("topBannerTitle")
    val topBannerTitle: String?,
    /**
     * topBanner. subTitle High
     */
    @SerializedName("topBannerSubTitleHighlighted")
    val topBannerSubTitleHighlighted: String?,
    /**
     * topBanner. subTitle Normal
     */
    @SerializedName("topBannerSubTitleNormal")
    val topBannerSubTitleNormal: String?,
    /**
     * jump url
     */
    @SerializedName("topBannerJumpUrl")
    val topBannerJumpUrl: String?,
    /**
     * bubbleTips text
     */
    @SerializedName("bubbleTipsText")
    val bubbleTipsText: String?,
)
