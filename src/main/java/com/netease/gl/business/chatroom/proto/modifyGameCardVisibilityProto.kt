/*
 * Changes the visibility of one game role card. It sends the card's appKey, roleId, server and
 * visibility as flat request parameters, and no response fields are read.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 修改单个游戏卡片显示状态
 */
class modifyGameCardVisibilityProto(val roleCardDisplayEntity: RoleCardDisplayEntity) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Base parameters are packed first, and the four card fields are then added alongside
        // them.
        super.packParams(params)
        params?.addProperty(Util.d(""), roleCardDisplayEntity.appKey)
        params?.addProperty(Util.d(""), roleCardDisplayEntity.roleId)
        params?.addProperty(Util.d(""), roleCardDisplayEntity.server)
        params?.addProperty(Util.d(""), roleCardDisplayEntity.visibility)
    }
}
