/*
 * Holds a revoke system message mapped by Gson: a type string plus optional nested content.
 */
package com.netease.gl.coreim.chat.common.model

import com.google.gson.annotations.SerializedName

data class SystemMessageRevokeBody (

    @SerializedName("contentType")
    var contentType: String = "",           // 撤回类型
    @SerializedName("content")
    var content: SystemMessageRevokeContent? = null


)
