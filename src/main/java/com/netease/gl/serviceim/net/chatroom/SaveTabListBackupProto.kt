/*
 * Uploads MsgTabBackupItem entries by turning each one into a JSON object and sending them all as
 * one array parameter.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackupItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SaveTabListBackupProto(private val backupMsg: List<MsgTabBackupItem>?) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // Parameters from the base class are written first, and the backup array is added after
        // them.
        super.packParams(params)
        val array = JsonArray()
        backupMsg?.forEach { tabBackup ->
            val obj = JsonUtil.toJsonObject(tabBackup) ?: return@forEach
            array.add(obj)
        }
        params?.add(Util.d(""), array)
    }
}
