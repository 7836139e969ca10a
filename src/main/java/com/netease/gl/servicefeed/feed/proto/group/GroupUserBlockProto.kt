/*
 * Requests that a user be blocked in a group: the four constructor values are held read-only, and
 * packParams() writes them as flag, duration, group id and user id; api() supplies the endpoint,
 * and no reply data is read.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GroupUserBlockProto(
    blackAllFeed: Boolean,
    blackDuration: Int,
    groupId: String,
    uid: String
) :  GLApiProto() {

    val blackAllFeed: Boolean
    val blackDuration: Int
    val groupId: String
    val uid: String

    init {
        this.blackAllFeed = blackAllFeed
        this.blackDuration = blackDuration
        this.groupId = groupId
        this.uid = uid

    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), blackAllFeed)
        // The duration goes out as a JSON number exactly as passed, so zero or negative values
        // reach the server unchanged.
        params?.addProperty(Util.d(""), blackDuration)
        params?.addProperty(Util.d(""), groupId)
        params?.addProperty(Util.d(""), uid)
    }

}
