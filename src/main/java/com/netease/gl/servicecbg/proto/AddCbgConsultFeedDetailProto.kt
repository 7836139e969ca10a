/*
 * Builds one API request that sends a consult group id plus a list of equipment entries, and reads
 * a single string id back from the reply. The constructor values feed packParams, which fills the
 * outgoing JSON object. unpackResults then copies the returned id into the id field.
 */
package com.netease.gl.servicecbg.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AddCbgConsultFeedDetailProto(
        private val consultGroupId: String?,
        private val equips: List<CbgEquipInfo>?
) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var id : String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // If a Robust patch has set changeQuickRedirect and takes this call, isSupported is true
        // and the body below is skipped.
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101781, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.apply {
            // consultGroupId is written even when null, and Gson's addProperty then stores a JSON
            // null under the key.
            addProperty(Util.d(""), consultGroupId)
            equips?.apply {
                // A null or empty list adds no array key at all. Otherwise each equipment becomes
                // an object that holds only its equipId.
                if (isNotEmpty()) {
                    val equipArray = JsonArray()
                    forEach {
                        val equipObj = JsonObject()
                        equipObj.addProperty(Util.d(""), it.equipId)
                        equipArray.add(equipObj)
                    }
                    add(Util.d(""), equipArray)
                }
            }
        }

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101782, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.apply {
            val key = Util.d("")
            // When the key is missing, id keeps whatever value it had before.
            if (has(key)) {
                id = get(key).asString
            }
        }
    }
}
