package com.netease.gl.servicefeed.feed.event

import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo

/**
 * 绑定角色等操作后，圈子的关注信息有了变化
 */
class UpdateCircleFollowInfoEvent(val squareFollowInfo: SquareFollowInfo?, val squareId: String?)
