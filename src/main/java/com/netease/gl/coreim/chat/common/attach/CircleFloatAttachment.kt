/*
 * Attachment that wraps one CircleFloatNotifyEntity: packData serializes the entity and parseData
 * replaces it from incoming JSON.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class CircleFloatAttachment : CustomAttachment(
    Util.d("")
) {

    var entity: CircleFloatNotifyEntity? = null

    override fun packData(): JsonObject {
        return JsonUtil.toJsonObject(entity)
    }

    override fun parseData(data: JsonObject?) {
        // A null payload keeps the current entity.
        if (data != null) {
            entity = JsonUtil.fromJson(data, CircleFloatNotifyEntity::class.java)
        }
    }

}
