/*
 * Fetches a list of U5EditorRecommendEntity items. The response body is a JSON array rather than
 * an object, so it overrides the JsonArray form of unpackResults. It adds no parameters of its
 * own.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

class U5EditorRecommendProto: GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var data: List<U5EditorRecommendEntity>? = null

    override fun api(): String {
        return d("")
    }

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(arrayOf(results),this,changeQuickRedirect, false,106144, arrayOf(JsonArray::class.java),Void.TYPE).isSupported){
            return
        }
        // A null body returns early, so data keeps its previous value, which is null on a fresh
        // instance.
        if (results==null){
            return
        }
        try {
            data = JsonUtil.fromJson(results, U5EditorRecommendEntity.typeToken)
        }catch (e:Exception){
            // a parse failure leaves data unchanged
        }
    }
}
