/*
 * Loads share data for a live room by ccId into a CCLiveEntity, sending ccId only when TextUtils
 * reports it non-empty. unpackResults stores the parsed entity first and then rewrites three of
 * its address fields in place, so ccLiveEntity shows the rewritten values.
 */
package com.netease.gl.servicefeed.feed.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetShareDataByCcidProto(val ccId: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    var ccLiveEntity: CCLiveEntity? = null

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        if (!TextUtils.isEmpty(ccId)) {
            params.addProperty(Util.d(""), ccId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        val liveEntity = JsonUtil.fromJson(results, CCLiveEntity::class.java)

        this.ccLiveEntity = liveEntity

        // 为匹配的地址加前缀
        liveEntity?.let {
            // Each field gets the prefix only when it is non-null and starts with the matched
            // string; values that do not match are left unchanged.
            if (it.purl != null && it.purl.startsWith(Util.d(""))) {
                it.purl = Util.d("") + it.purl
            }
            if (it.cover != null && it.cover.startsWith(Util.d(""))) {
                it.cover = Util.d("") + it.cover
            }

            if (it.coverGif != null && it.coverGif.startsWith(Util.d(""))) {
                it.coverGif = Util.d("") + it.coverGif
            }
        }
    }
}
