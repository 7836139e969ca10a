package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCbgEquipByIdProto(val id : String?) : GLApiProto() {
    var cbgEquipInfo: CbgEquipInfo? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), id)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        this.cbgEquipInfo = JsonUtil.fromJson<CbgEquipInfo>(results, CbgEquipInfo::class.java)
    }
}
