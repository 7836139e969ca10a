package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

/**
 * @property actId 活动id
 * @property banners 头部banners
 * @property introductions 广场活动介绍
 * @property squareId 广场id
 * @property flatBreadList 随机推荐广场
 */


data class ImmerseVideoAct(
    var actId: String?,
    var active: Boolean?,
    var banners: List<Banner>?,
    var color: String?,
    var content: String?,
    var cover: String?,
    var icon: String?,
    var id: String?,
    var introductions: List<Introduction>?,
    var bubbleIcon: String?,
    var squareId: String?,
    var title: String?,
    var taskId: String?,
    var scrollingVideoTask: ScrollingVideoTask?,
    var winningSubtitle: String?,
    var iconTipsOfTasksComplete: String?,
    var iconTipsOfTasksIncomplete: String,
    val taskPanel: TaskPanel? = null,
    val easterEggTask: EasterEggTask? = null,
    val autoClamModal: AutoClamModal? = null,
    val welfareUpgradeModal: WelfareUpgradeModal? = null,
    val miniProgress: MiniProgress? = null,
    val flatBreadList: List<FlatBread>?,
    val vipRewardBag: VipRewardBag?,
    val superiorFlatBreadSquares: List<String>?
):Serializable
