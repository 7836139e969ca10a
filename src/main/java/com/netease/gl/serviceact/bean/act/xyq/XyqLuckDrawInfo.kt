/*
 * Data holder pairing a grade, remaining draw count and repost flag with its reward list.
 */
package com.netease.gl.serviceact.bean.act.xyq

data class XyqLuckDrawInfo(
    val grade: Int,
    val remainDrawCount: Int,
    val repostMsgFlag: Boolean,
    val rewards: List<XyqLuckDrawRewards>
)
