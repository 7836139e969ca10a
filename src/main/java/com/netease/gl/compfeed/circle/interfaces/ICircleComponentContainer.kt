package com.netease.gl.compfeed.circle.interfaces

import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel

/**
 * 承载圈子组件的页面: 组件从这里取页面的数据与视频任务.
 */
interface ICircleComponentContainer {

    fun gameDetailViewModel(): GameDetailViewModel?

    fun videoTaskCircleHelper(): VideoTaskCircleHelper?
}
