package com.netease.gl.compfeed.circlehistory

/** 浏览记录页: 告诉列表项它从哪里打开 (埋点用). */
interface IViewHistoryLocationProvider {

    val fromLocation: String
}
