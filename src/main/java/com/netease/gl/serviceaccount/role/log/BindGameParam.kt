package com.netease.gl.serviceaccount.role.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

/**
 * 绑定角色页面的页面参数：所选游戏的 appkey
 */
class BindGameParam(key: String, @SerializedName("appkey") val appKey: String?) : Param(key)
