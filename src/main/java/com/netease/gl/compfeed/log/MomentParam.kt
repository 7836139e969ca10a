/*
 * A Gson-serializable page log parameter that describes a moment, written under the snake_case
 * JSON names given by @SerializedName. Both constructors forward the key to Param. The
 * three-argument form leaves entrance and reqId null.
 */
package com.netease.gl.compfeed.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

open class MomentParam : Param {
    @SerializedName("moment_id")
    var id: String? = null

    @SerializedName("moment_type")
    var type: String? = null

    @SerializedName("entrance")
    var entrance: String? = null

    @SerializedName("req_id")
    var reqId: String? = null

    constructor(key: String?, id: String?, type: String?) : super(key) {
        this.id = id
        this.type = type
    }

    constructor(
        key: String?,
        id: String?,
        type: String?,
        entrance: String?,
        reqId: String?
    ) : super(key) {
        this.id = id
        this.type = type
        this.entrance = entrance
        this.reqId = reqId
    }
}
