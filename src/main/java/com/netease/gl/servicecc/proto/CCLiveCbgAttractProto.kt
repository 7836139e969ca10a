/*
 * Packs an app key, a list of role pairs and a nested target object (page url, game type url,
 * scene, tags) into the request. unpackResults then turns the response object into a single
 * CCLiveEntity.
 */
package com.netease.gl.servicecc.proto

import android.util.Pair

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CCLiveCbgAttractProto(
        val appKey: String?,
        val roleList: List<Pair<String, String>?>?,
        val pageUrl: String?,
        val ccGameTypeUrl: String?,
        val scene: String?,
        val tagList: List<String>?
) : GLApiProto() {
    /**
     * Stays null when the response object is null.
     */
    var ccLiveEntity: CCLiveEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Added only when non-null. The other optional strings follow the same rule, while both
        // arrays are always sent, even when empty.
        appKey?.apply { params?.addProperty(Util.d(""), appKey) }
        val roleInfoArray = JsonArray()
        // Each pair becomes an object with two properties. A null pair or a null component is sent
        // as an empty string, e.g. Pair("a", null) gives "a" and "".
        roleList?.forEach {
            roleInfoArray.add(JsonObject().apply {
                addProperty(Util.d(""), it?.first ?: "")
                addProperty(Util.d(""), it?.second ?: "")
            })
        }
        params?.add(Util.d(""), roleInfoArray)
        // In this nested object the three optional strings are left out when null, but the tag
        // array is always added.
        val targetInfo = JsonObject()
        pageUrl?.apply { targetInfo.addProperty(Util.d(""), pageUrl) }
        ccGameTypeUrl?.apply { targetInfo.addProperty(Util.d(""), ccGameTypeUrl) }
        scene?.apply { targetInfo.addProperty(Util.d(""), scene) }
        val targetInfoTagArr = JsonArray()
        tagList?.forEach {
            targetInfoTagArr.add(it)
        }
        targetInfo.add(Util.d(""), targetInfoTagArr)
        params?.add(Util.d(""), targetInfo)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.apply {
            // Turns the JsonObject back into a string and parses that with a Type, where the
            // array-based requests pass a TypeToken directly.
            ccLiveEntity = JsonUtil.fromJson(results.toString(), object : TypeToken<CCLiveEntity>() {}.type)
        }
    }
}
