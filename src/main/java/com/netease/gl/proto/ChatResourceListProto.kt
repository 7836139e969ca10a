/*
 * Describes one API request that sends a list of resource type entries and optional game context,
 * then turns the response array into ChatResource objects. packParams fills the outgoing
 * parameters before sending. unpackResults later assigns resourceList, so that property is only
 * meaningful once results have been unpacked.
 */
package com.netease.gl.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo
import com.netease.gl.serviceim.net.model.ChatResourceType
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatResourceListProto(val typeMetas : List<ChatResourceType>?, val gameExtInfo : ChatResourceGameExtInfo? = null) : GLApiProto() {

    /**
     * Null until unpackResults assigns it.
     */
    var resourceList: List<ChatResource>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null typeMetas leaves the array key out entirely, while an empty list still adds an
        // empty array.
        typeMetas?.let { list ->
            val jsonList = JsonArray()
            list.forEach { meta ->
                val currentJsonObj = JsonObject()
                currentJsonObj.addProperty(Util.d(""), meta.type)
                currentJsonObj.addProperty(Util.d(""), meta.targetObjectId)
                jsonList.add(currentJsonObj)
            }
            // Every write goes through params?, so a null params object receives nothing and no
            // error is raised.
            params?.add(Util.d(""), jsonList)
        }
        // Game context is sent as one nested object, and only when gameExtInfo is supplied.
        gameExtInfo?.let {
            val gameExtInfoJsonObj = JsonObject()
            gameExtInfoJsonObj.addProperty(Util.d(""), it.appKey)
            gameExtInfoJsonObj.addProperty(Util.d(""), it.myServer)
            gameExtInfoJsonObj.addProperty(Util.d(""), it.targetServer)
            gameExtInfoJsonObj.addProperty(Util.d(""), it.myRoleId)
            gameExtInfoJsonObj.addProperty(Util.d(""), it.targetRoleId)
            gameExtInfoJsonObj.addProperty(Util.d(""), it.guildId)
            params?.add(Util.d(""), gameExtInfoJsonObj)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // The response here is a JSON array, which is why the JsonArray overload of unpackResults
        // is overridden.
        resourceList = JsonUtil.fromJson(results, ChatResource.LIST_TYPE_TOKEN)
    }
}
