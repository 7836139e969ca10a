/*
 * Sends a request that marks one feed as hand-picked within a group: the constructor keeps both
 * ids, api() supplies the endpoint, and packParams() writes the feed id and then the group id.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GroupFeedHandPickedProto(groupId:String, feedId: String) :
    GLApiProto() {

    val feedId:String
    val groupId:String

    init {
        this.feedId = feedId
        this.groupId = groupId
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Both properties are written after the base class has packed its own; a null params object is
     * tolerated and nothing is added.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        //id
        params?.addProperty(Util.d(""), feedId);
        //大帖ID
        params?.addProperty(Util.d(""), groupId);
    }

}
