/*
 * Requests a pre-generated divination for one player role on a server within a square, and keeps
 * the parsed reply. packParams sends the app key, role id, server and square id, plus the sign-in
 * timestamp when one is given, and unpackResults maps the whole result object onto divinationData.
 */
package com.netease.gl.servicefeed.feed.proto.square

import android.util.Log

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.square.DivinationDataJModel
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DivinationPreGenProto(
    private val appKey: String,
    private val roleId: String,
    private val server: String,
    private val squareId: String,
    private val signInTs: Long? = null
) : GLApiProto() {
    companion object {
        private const val TAG = "DivinationPreGenProto"
    }

    /**
     * Null until unpackResults succeeds. It also stays null when parsing throws, because the
     * exception is only logged.
     */
    var divinationData: DivinationDataJModel? = null
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), appKey)
        params.addProperty(Util.d(""), roleId)
        params.addProperty(Util.d(""), server)
        params.addProperty(Util.d(""), squareId)
        // When signInTs is null the key is left out entirely rather than sent as a JSON null.
        signInTs?.let { params.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        try {
            this.divinationData = JsonUtil.fromJson(results, DivinationDataJModel::class.java)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }
}
