package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** 圈子标题栏组件的配置: 定位的 Tab, 以及标题栏文字与图标的颜色. */
class TitleBarComponentExt {

    @SerializedName("anchorTabId")
    var anchorTabId: String? = null

    @SerializedName("titleBarTextChooseColor")
    var titleBarTextChooseColor: String? = null

    @SerializedName("titleBarTextNotChooseColor")
    var titleBarTextNotChooseColor: String? = null

    @SerializedName("titleBarIconColor")
    var titleBarIconColor: String? = null
}
