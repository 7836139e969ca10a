package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

/**
 * 描述：只有界面布局的任务部分
 */
data class TaskPanel(
    val taskProgresses: List<TaskProgress>?, //任务进度状态
    val tipsTextColor: String?, //提示文字颜色
    val tipsTextHighlightColor: String?, //提示文字高亮颜色
    val topTipsBubbleImage: String?, //顶部左侧提示气泡样式  抽奖进行中，点击参与
    val topTipsIpImage: String?, //顶部左侧提示气泡IP形象
    val welfareCenterMaintenanceToast: String?, //不支持本地视频播放时点击页面的提示 *抱歉，福利中心正在维护升级
    val welfareCenterVideoStream: String?//福利中心视频地址
): Serializable
