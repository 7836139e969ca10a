/*
 * Describes a call named by api(); packParams lets the parent pack first, then adds bubbleId under
 * a single key.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

/**
 * 使用网易VIP聊天气泡
 */
class UseBubbleProto(val bubbleId: String): GLExpProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Skipped entirely when params is null.
        params?.apply {
            addProperty(Util.d(""), bubbleId)
        }
    }

}
