/*
 * Page parameter for the writing center, serialized with Gson under community_id and
 * community_name. Null or empty id and name arguments are replaced at construction with strings
 * from Util.d. The assigned properties therefore always come from either the caller or that
 * fallback.
 */
package com.netease.gl.compfeed.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

/**
 * @description 创作中心页面
 */
class WritingCenterParam(key: String?, id: String?, name: String?) : Param(key) {

    @SerializedName("community_id")
    var id: String?

    @SerializedName("community_name")
    var name: String?

    init {
        // Local copies shadow the constructor parameters so they can be reassigned before being
        // stored in the properties.
        var id: String? = id;
        var name: String? = name;

        if (id.isNullOrEmpty()) id =Util.d("")
        if (name.isNullOrEmpty()) name = Util.d("")

        this.id = id
        this.name = name
    }



    companion object {
        const val NO_CIRCLE_RECORD="-9999"
    }
}
