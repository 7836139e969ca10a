/*
 * Requests the data for one zone by id and maps the whole reply onto a CbgZoneEntity. The id is
 * sent only when non-null. The result is then read from mCbgZoneEntity.
 */
package com.netease.gl.servicecbg.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCbgZoneProto(val cbgZoneId: String?) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until unpackResults has run.
     */
    var mCbgZoneEntity: CbgZoneEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101799, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)

        params?.apply {
            // A null cbgZoneId sends the request with no zone key.
            cbgZoneId?.apply {
                addProperty(Util.d(""), this)
            }
        }

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101800, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // The whole reply object is mapped, so its top-level fields must match CbgZoneEntity. Each
        // call replaces any entity from an earlier reply.
        mCbgZoneEntity = JsonUtil.fromJson(results, CbgZoneEntity::class.java)
    }
}
