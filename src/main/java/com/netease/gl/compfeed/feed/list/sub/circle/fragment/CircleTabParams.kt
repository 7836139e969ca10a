package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * @param config 父tab配置
 * @param tabList 子tab配置
 * @param hasHomePageRecommend 是否有首页精彩专区
 * @param layoutByIndex 是否根据同一layouttype下在列表中的位置确定布局样式
 * @param enablePackUp 一级tab二级tab是否支持收起展开
 */
class CircleTabParams(
    val config: AppConfigEntity,
    val tabList: List<AppConfigEntity>,
    val hasHomePageRecommend: Boolean = false,
    val layoutByIndex:Boolean = false,
    val enablePackUp : Boolean = false,
    var videoModeConfigExt: VideoModeConfigExt? = null,
    var redBookModeConfigExt: RedBookModeConfigExt? = null,
    var subTabList: List<AppConfigEntity>? = null,   // 三级tab
)
