/*
 * Reports a subscribe-message authorization event by writing the action, appId, scene, openId,
 * reserved, templateId, appKey, server and roleId into the request. Nothing is read back from the
 * response.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ReportWxSubscribeMsgAuthProto(private val appId: String,
                                    private val openId: String,
                                    private val templateId: String,
                                    private val scene: Int,
                                    private val action: String,
                                    private val reserved: String?,
                                    private val appKey: String?,
                                    private val server: String?,
                                    private val roleId: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        // When jsonObject is null, only the base class's packing runs.
        jsonObject?.let {
            // The first five constructor fields are non-null. reserved, appKey, server and roleId
            // may be null, and Gson's addProperty then stores JSON null for them. scene is written
            // as a number.
            it.addProperty(Util.d(""), action)
            it.addProperty(Util.d(""), appId)
            it.addProperty(Util.d(""), scene)
            it.addProperty(Util.d(""), openId)
            it.addProperty(Util.d(""), reserved)
            it.addProperty(Util.d(""), templateId)
            it.addProperty(Util.d(""), appKey)
            it.addProperty(Util.d(""), server)
            it.addProperty(Util.d(""), roleId)
        }
    }
}
