package com.netease.gl.compfeed.exoplayer.event

/** The prize of a video widget task was claimed. */
class VideoWidgetApplyPrizeEvent(val actId: String?, val taskId: String?)
