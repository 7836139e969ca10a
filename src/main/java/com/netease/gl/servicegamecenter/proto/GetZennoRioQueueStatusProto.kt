/*
 * Requests queue status for one game. packParams sends the entity's app key only when it is
 * non-empty, and unpackResults stores the returned string in gameSdk.
 */
package com.netease.gl.servicegamecenter.proto

import android.text.TextUtils

import com.google.gson.JsonObject
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetZennoRioQueueStatusProto(private val gameInfoEntity: GameInfoEntity) : GLApiProto() {
    var gameSdk: String? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    /**
     * super.packParams is not called here, so the app key is the only parameter sent.
     */
    override fun packParams(params: JsonObject?) {
        val appKey = gameInfoEntity.appKey
        if (!TextUtils.isEmpty(appKey)) {
            // The !! throws if params arrives as null.
            params!!.addProperty(Util.d(""), appKey)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.run {
            Util.d("").let {
                if (has(it)) {
                    gameSdk = get(it).asString
                }
            }
        }
    }
}
