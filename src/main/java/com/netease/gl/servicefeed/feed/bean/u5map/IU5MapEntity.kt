package com.netease.gl.servicefeed.feed.bean.u5map

/**
 * 蛋仔地图列表的一项：地图本身（占位项为空）及其热评
 */
interface IU5MapEntity {
    val u5MapEntity: U5MapEntity?

    val u5MapHotComment: U5HotComment?
}
