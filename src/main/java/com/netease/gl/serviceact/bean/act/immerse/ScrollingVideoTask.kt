package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

/**
 * 描述：只有界面布局的任务部分
 */
data class ScrollingVideoTask(
    val introductionImage: String?, //作品简介图片
    val introductionTitle: String?, //作品简介标题
    val progressBannerColor: String?, //进度banner颜色
    val progressBannerImage: String?,//进度banner图片
    val progressButtonText: String?,//任务面板进入按钮文案
    val progressTitle: String?,//任务面板标题文案：我的任务
    val taskId:String?,
    val entranceDefaultText:String?//任务入口没有直播文案：点击领福利
): Serializable
