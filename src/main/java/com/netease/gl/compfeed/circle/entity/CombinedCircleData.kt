package com.netease.gl.compfeed.circle.entity

/**
 * 圈子管理页的数据: 常用圈子列表.
 */
class CombinedCircleData {

    val commonCircleItemList: MutableList<CommonCircleItemData> = mutableListOf()

    fun setCommonCircleItemList(list: List<CommonCircleItemData>) {
        commonCircleItemList.clear()
        commonCircleItemList.addAll(list)
    }
}
