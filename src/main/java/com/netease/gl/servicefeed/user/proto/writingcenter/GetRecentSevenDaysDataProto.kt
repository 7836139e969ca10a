/*
 * Parses a JSON response into a CreatorDataEntity and keeps it on this proto for callers to read
 * once unpacking is done. The base class processes the same object first, and api() supplies the
 * request path.
 */
package com.netease.gl.servicefeed.user.proto.writingcenter

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.CreatorDataEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRecentSevenDaysDataProto : GLApiProto() {
    var creatorDataEntity: CreatorDataEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        // If PatchProxy reports this call as supported, the patch's handling replaces the whole
        // body and nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 94896, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonObject)
        val entrySet = jsonObject?.entrySet()
        // A null or empty object leaves creatorDataEntity as it was, which is null unless an
        // earlier call set it.
        if (entrySet == null || entrySet.isEmpty()) {
            return
        }
        creatorDataEntity = JsonUtil.fromJson(jsonObject, CreatorDataEntity::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
