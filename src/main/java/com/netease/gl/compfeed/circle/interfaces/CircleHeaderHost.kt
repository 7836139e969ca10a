package com.netease.gl.compfeed.circle.interfaces

import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel

/**
 * 圈子头部所在的页面: 头部和它打开的弹窗 (如角色选择) 共用页面的数据与视频任务.
 */
interface CircleHeaderHost {

    fun getGameDetailViewModel(): GameDetailViewModel

    fun getVideoTaskHelper(): VideoTaskCircleHelper?
}
