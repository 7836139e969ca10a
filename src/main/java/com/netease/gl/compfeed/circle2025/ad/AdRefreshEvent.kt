package com.netease.gl.compfeed.circle2025.ad

/** 圈子 [squareId] 的广告已就绪, 推迟的首次刷新可以进行. */
class AdRefreshEvent(val squareId: String?)
