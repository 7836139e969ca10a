/*
 * Submits the ordered list of game cards together with each card's per-role display settings.
 * packParams turns every GameRoleCardEntity into an object holding its appKey and an array of its
 * RoleCardDisplayEntity items, each carrying appKey, roleId, server and visibility. Cards and
 * display entries appear in the arrays in the same order as the input lists. No response fields
 * are read.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 设置游戏卡片排序与具体信息的展示与隐藏
 */
class SetGameCardOrderAndVisibilityProto(val gameRoleCardEntityList: List<GameRoleCardEntity>) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val list: JsonArray = JsonArray()
        for (entity: GameRoleCardEntity in gameRoleCardEntityList) {
            val roleCardEntityObject: JsonObject = JsonObject()
            val appKey = entity.appKey
            // The same key name is reused for the card's appKey and for each display entry's
            // appKey.
            val appKeyName: String = Util.d("")
            roleCardEntityObject.addProperty(appKeyName, appKey)
            val roleCardDisplayInfoArray: JsonArray = JsonArray()
            for (displayEntity: RoleCardDisplayEntity in entity.roleCardDisplayInfos) {
                val displayEntityObject: JsonObject = JsonObject()
                displayEntityObject.addProperty(appKeyName, displayEntity.appKey)
                displayEntityObject.addProperty(Util.d(""), displayEntity.roleId)
                displayEntityObject.addProperty(Util.d(""), displayEntity.server)
                displayEntityObject.addProperty(Util.d(""), displayEntity.visibility)
                roleCardDisplayInfoArray.add(displayEntityObject)
            }
            roleCardEntityObject.add(Util.d(""), roleCardDisplayInfoArray)
            list.add(roleCardEntityObject)
        }
        // An empty input list still sends an empty array.
        params?.add(Util.d(""), list)
    }
}
