package com.netease.gl.ui.event

/**
 * 里程碑奖励气泡处理完毕，[isShow] 为气泡是否展示中
 */
class MilestoneRewardViewCompleteEvent(val isShow: Boolean)
