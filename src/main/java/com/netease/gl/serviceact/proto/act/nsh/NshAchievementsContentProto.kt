/*
 * Asks for achievement content filtered by module type, role, server, square and an optional list
 * of scenes. The reply is a JSON array, parsed into a list of content entities held in
 * contentList.
 */
package com.netease.gl.serviceact.proto.act.nsh

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshAchievementsContentProto(
        val moduleScenes: List<String>?,
        val moduleType: String,
        val roleId: String,
        val server: String,
        val squareId: String): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Each addProperty is skipped when params is null, because of the safe call.
        params?.addProperty(Util.d(""),moduleType)
        params?.addProperty(Util.d(""),roleId)
        params?.addProperty(Util.d(""),server)
        params?.addProperty(Util.d(""),squareId)
        val list = moduleScenes
        // A null moduleScenes leaves the scene array out entirely, while an empty list still sends
        // an empty array. For example, listOf("a","b") sends ["a","b"].
        if(list!=null){
            val array = JsonArray()
            for(scene in list){
                array.add(scene)
            }
            params?.add(Util.d(""),array)
        }
    }

    /**
     * Stays null until a reply is unpacked, and each reply replaces the previous list rather than
     * adding to it.
     */
    var contentList : List<NshAchievementsContentEntity>?  = null

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        contentList = JsonUtil.fromJson(results, NshAchievementsContentEntity.LIST_TYPE_TOKEN)

    }

}
