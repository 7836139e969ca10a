package com.netease.gl.serviceaccount.role.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

/**
 * Page parameter of the float role page: how the page is shown now (floating or full screen).
 */
class ContactsRoleChangeParam(key: String, @JvmField @SerializedName("status") var status: String?) : Param(key)
