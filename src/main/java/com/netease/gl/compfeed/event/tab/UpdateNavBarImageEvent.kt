package com.netease.gl.compfeed.event.tab

import androidx.annotation.DrawableRes

/**
 * @description 视频tab底部二楼导航按钮文件URL
 */
class UpdateNavBarImageEvent(
    val imageUrl: String?,
    val isLightMode: Boolean = true,
    val coverSecondTab: Boolean = false,
    @DrawableRes val defaultImageRes: Int = 0
)
