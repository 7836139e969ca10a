package com.netease.gl.compfeed.circle2025.entity

import com.google.gson.annotations.SerializedName

/**
 * 以 Lynx 页面渲染的圈子组件的配置 (AppConfigEntity.ext): [bundle] 为页面包的地址.
 */
class LynxHolderConfigExt {

    @SerializedName("bundle")
    var bundle: String? = null
}
