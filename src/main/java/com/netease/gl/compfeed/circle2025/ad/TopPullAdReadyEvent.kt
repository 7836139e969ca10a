package com.netease.gl.compfeed.circle2025.ad

/** 顶部下拉广告的目标页已就绪; [token] 为 0 表示无. */
class TopPullAdReadyEvent(val token: Long)
