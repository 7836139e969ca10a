package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

/**
 * 圈子组件的排序配置: 按登录与绑定角色的状态各给一份组件顺序 (组件名列表).
 */
abstract class AbsSquareComponentConfigExt {

    @SerializedName("login_role")
    var loginRole: List<String>? = null

    @SerializedName("login_noRole")
    var loginNoRole: List<String>? = null

    @SerializedName("not_login")
    var notLogin: List<String>? = null
}
