package com.netease.gl.service.base.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

/**
 * The page parameters of a community (circle) page: its id and name, logged with each page event.
 */
open class CommunityParam(key: String?, id: String?, name: String?) : Param(key) {

    @SerializedName("community_id")
    var id: String?

    @SerializedName("community_name")
    var name: String?

    init {
        this.id = if (id.isNullOrEmpty()) Util.d("") else id
        this.name = if (name.isNullOrEmpty()) Util.d("") else name
    }
}
