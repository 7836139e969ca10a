/*
 * Extra content data: image strings, a sub-tab icon read from the JSON key "icon", and a
 * default-selected flag.
 */
package com.netease.gl.compfeed.cbg.zone.model

import com.google.gson.annotations.SerializedName
import com.netease.gl.servicecbg.model.CbgSubTabIcon

// 业务自定义的内容实体
class CbgContentExtraEntity {
    var img = ""
    var portraitId = ""
    var activeImg = ""
    @SerializedName("icon")
    var subTabIcon: CbgSubTabIcon? = null
    var defaultSelected: Boolean = false
}
