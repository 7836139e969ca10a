package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/** 圈子福利组件的配置: 福利所在的 Tab. */
class WelfareComponentExt {

    @SerializedName("tabId")
    var tabId: String? = null
}
