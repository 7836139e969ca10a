/*
 * Chat attachment for a game-role card whose whole payload is one ChatRoomCardDisplayEntity.
 * packData serializes the attachment through JsonUtil, and parseData reads the entity back from
 * one member of the incoming object. Replies are turned off, and the push text is a fixed string.
 * Each proxied override first asks PatchProxy and returns early when it reports isSupported.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.xcrash.Util

/**
 * 游戏角色卡片消息
 *
 */
class GameRoleCardAttachment : CustomAttachment(Util.d("")) {
    /**
     * 卡片数据
     */
    var data: ChatRoomCardDisplayEntity? = null

    override fun canReply(): Boolean {
        return false
    }

    /**
     * Reflects this whole object into JSON. If JsonUtil returns null, an empty JsonObject is sent,
     * so callers never get null.
     */
    override fun packData(): JsonObject {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 71764,
            arrayOfNulls<Class<*>>(0),
            JsonObject::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as JsonObject
        } else JsonUtil.toJsonObject(this) ?: JsonObject()
    }

    override fun parseData(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this,
                changeQuickRedirect, false, 71763,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Null input leaves data as it was. A parse failure is only printed, which also leaves the
        // previous data in place.
        if (jsonObject != null) {
            try {
                data = JsonUtil.fromJson(jsonObject.get(Util.d("")),
                    ChatRoomCardDisplayEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getPushContent(): String {
        return Util.d("")
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
