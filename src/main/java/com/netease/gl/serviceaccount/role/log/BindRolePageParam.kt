/*
 * Carries the bind-role page log fields, which Gson serializes under snake_case keys.
 */
package com.netease.gl.serviceaccount.role.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

/**
 * Each field starts at the same decoded default until a caller sets it.
 */
class BindRolePageParam(key: String) : Param(key) {
    @SerializedName("type")
    var type:String = Util.d("")
    @SerializedName("is_check")
    var isCheck:String = Util.d("")
    @SerializedName("page_type")
    var pageType:String = Util.d("")


}
