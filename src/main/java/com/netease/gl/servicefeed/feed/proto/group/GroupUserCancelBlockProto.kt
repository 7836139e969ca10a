/*
 * Requests that a user's block in a group be lifted: the constructor keeps the group id and user
 * id, and packParams() writes them in that order to the endpoint from api().
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GroupUserCancelBlockProto(groupId: String,  uid: String) :
    GLApiProto() {

    val groupId: String
    val uid: String

    init {
        this.groupId = groupId
        this.uid = uid

    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), groupId)
        params?.addProperty(Util.d(""), uid)
    }

}
