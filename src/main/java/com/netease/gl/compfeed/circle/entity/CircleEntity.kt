package com.netease.gl.compfeed.circle.entity

/**
 * 专区 tab 配置 extString 里的广场页信息：要嵌入的广场（圈子）id。
 */
class CircleEntity {
    var circleId: String? = null
}
