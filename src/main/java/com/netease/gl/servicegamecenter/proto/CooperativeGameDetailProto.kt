/*
 * Fetches details for one cooperative game by squareId and parses the response object into
 * gameInfoEntity. packParams always writes the squareId. unpackResults converts the whole result
 * object through JsonUtil and ignores parse failures.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 联运游戏详情信息
 */
class CooperativeGameDetailProto(var squareId: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 110936, arrayOf(JsonObject::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.packParams(params)
        // Unlike the auto-update protos, this always adds the key; Gson stores a null squareId as
        // JSON null. squareId is a var, so it can be changed before parameters are packed.
        params.addProperty(Util.d(""), squareId)
    }

    /**
     * Public and mutable, it stays null until a response parses successfully.
     */
    var gameInfoEntity: CooperativeGameInfoEntity? = null
    override fun unpackResults(results: JsonObject?) {
        PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 110937, arrayOf(JsonObject::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.unpackResults(results)
        try {
            // The object goes through its JSON text, so a null results turns into the text "null".
            // Any exception is swallowed, leaving the previous gameInfoEntity untouched.
            gameInfoEntity = JsonUtil.fromJson<CooperativeGameInfoEntity>(results.toString(), object : TypeToken<CooperativeGameInfoEntity>() {
            })
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
