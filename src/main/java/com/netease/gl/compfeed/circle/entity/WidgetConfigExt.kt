package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * 圈子头部组件的配置 (配置 161 的 ext; 缺省值见 GameCircleHelper.defConfig):
 * 组件顺序, 以及是否显示工具栏.
 */
class WidgetConfigExt : AbsSquareComponentConfigExt() {

    @SerializedName("show_tools")
    var showTools: Boolean? = null
}
