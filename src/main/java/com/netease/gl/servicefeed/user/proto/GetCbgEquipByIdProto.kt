/*
 * Looks up one equipment item by id, sending the id and parsing the whole response body into a
 * CbgEquipInfo.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCbgEquipByIdProto(val id: String?) : GLApiProto() {

    var cbgEquipInfo: CbgEquipInfo? = null

    override fun api(): String = Util.d("")

    /**
     * Here obj is non-null, so the id is always added, and a null id goes in as a JSON null.
     */
    override fun packParams(obj: JsonObject) {
        super.packParams(obj)
        obj.addProperty(Util.d(""), id)
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        cbgEquipInfo = JsonUtil.fromJson(obj, CbgEquipInfo::class.java)
    }
}
