/*
 * Builds one API request that sends a zone id, a list of equipment entries and a list of tag ids,
 * and reads a string id back from the reply. packParams adds each part only when it is present.
 * unpackResults stores the returned id in id.
 */
package com.netease.gl.servicecbg.proto

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AddCbgFeedDetailProto(var cbgZoneId: String?, var equips: List<CbgEquipInfo>?, var zoneTags: List<CbgTagEntity>?) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var id : String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101783, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)

        params?.apply {
            // A null zone id leaves its key out entirely, rather than sending a JSON null.
            cbgZoneId?.apply {
                addProperty(Util.d(""), this)
            }
            equips?.apply {
                if (isNotEmpty()) {
                    // Each equipment is sent as an object with three fields: equipId,
                    // recommendPrice and sourceEquipUrl.
                    val equipArray = JsonArray()
                    forEach {
                        val equipObj = JsonObject()
                        equipObj.addProperty(Util.d(""), it.equipId)
                        equipObj.addProperty(Util.d(""), it.recommendPrice)
                        equipObj.addProperty(Util.d(""), it.sourceEquipUrl)
                        equipArray.add(equipObj)
                    }
                    add(Util.d(""), equipArray)
                }
            }
            zoneTags?.apply {
                // Tags with a null or empty tagId are dropped, but the array is still added
                // whenever the list is non-empty. For example, ids "a", "" and null give ["a"],
                // and a list holding only "" gives [].
                if (isNotEmpty()) {
                    val tagArray = JsonArray()
                    forEach {
                        if(!TextUtils.isEmpty(it.tagId)) {
                            tagArray.add(it.tagId)
                        }
                    }
                    add(Util.d(""), tagArray)
                }
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101784, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.apply {
            val key = Util.d("")
            // When the key is missing, id keeps its earlier value.
            if (has(key)) {
                id = get(key).asString
            }
        }
    }
}
