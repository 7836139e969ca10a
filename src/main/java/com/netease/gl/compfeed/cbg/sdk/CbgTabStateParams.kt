package com.netease.gl.compfeed.cbg.sdk

/**
 * cbg tab state 相关参数
 */
class CbgTabStateParams @JvmOverloads constructor(
    var title: String,
    //标题(颜色)
    var titleColorRes: Int,
    //icon 资源
    var iconRes: Int,

    //icon 的 url，默认为空字符串
    var iconUrl: String? = "",
    //svga 路径，默认为 null
    var svgaPath: String? = null
)
