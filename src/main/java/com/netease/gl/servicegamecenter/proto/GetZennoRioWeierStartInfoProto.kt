/*
 * Requests start information for one game. It sends the entity's app key only when that key is
 * non-empty, and maps the whole result object onto GetZennoRioWeierStartInfoResult for callers to
 * read.
 */
package com.netease.gl.servicegamecenter.proto

import android.text.TextUtils

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetZennoRioWeierStartInfoProto(private val gameInfoEntity: GameInfoEntity) : GLApiProto() {
    var zennoRioWeierStartInfoResult: GetZennoRioWeierStartInfoResult? = null
        /**
         * Only unpackResults assigns this, and it stays null before then.
         */
        private set

    override fun api(): String {
        return Util.d("")
    }

    /**
     * super.packParams is not called, so no base parameters are added, and a null params map is
     * skipped without error.
     */
    override fun packParams(params: JsonObject?) {
        val appKey = gameInfoEntity.appKey
        if (!TextUtils.isEmpty(appKey)) {
            params?.addProperty(Util.d(""), appKey)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        zennoRioWeierStartInfoResult = JsonUtil.fromJson(results, GetZennoRioWeierStartInfoResult::class.java)
    }
}
