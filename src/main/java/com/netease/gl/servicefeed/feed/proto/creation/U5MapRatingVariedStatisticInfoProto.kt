/*
 * Requests rating statistics for one map and keeps the parsed reply in info. packParams sends the
 * map id together with a fixed second parameter. unpackResults parses the whole reply into a
 * U5MapRatingStatisticInfoNew. info stays null until a reply is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapRatingVariedStatisticInfoProto(private val mapId: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * Set only by unpackResults, and replaced by each later reply.
     */
    var info: U5MapRatingStatisticInfoNew? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105846, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)
        // A null mapId is still written as JSON null by Gson, so the key is always present.
        params?.addProperty(Util.d(""), mapId)
        // The second value is the same for every instance and does not depend on mapId.
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105847, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        
        super.unpackResults(results)
        // Parses the full reply object, not a nested field. When a patch handles this method, info
        // is left untouched.
        info = JsonUtil.fromJson(results, U5MapRatingStatisticInfoNew::class.java)
    }

}
