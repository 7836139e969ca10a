/*
 * Requests a ranking list of soaring maps and keeps at most the top three that are still present.
 * packParams sends two fixed numeric values without calling the base method. unpackResults
 * receives the response as a JSON array rather than an object.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapSoarProto : GLApiProto() {

    var maps: List<U5MapRankEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106188, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        params?.addProperty(Util.d(""), 10)
        params?.addProperty(Util.d(""), 1)

    }

    override fun unpackResults(results: JsonArray?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106189, kotlin.Array(1) { _ -> JsonArray::class.java }, Void.TYPE)
        // A null array leaves maps unchanged instead of clearing it.
        if (patch.isSupported || results == null) {
            return
        }
        try {
            var list = JsonUtil.fromJson(
                results, U5MapRankEntity.listTypeToken);
            // keep only entries whose map has not been deleted
            var nList: List<U5MapRankEntity>? = list?.let {
                // Entries that are null, lack a mapEntity or have a deleted map are dropped, and
                // the order of the rest is kept.
                ArrayList<U5MapRankEntity>().apply {
                    list.forEach { item ->
                        item?.mapEntity?.let { map ->
                            if (!map.delete) {
                                this.add(item)
                            }
                        }
                    }
                }
            }

            // subList keeps the first three survivors: 5 entries with one deleted leave 4, so maps
            // gets indices 0 to 2, while 2 survivors are both kept. The result is a view over
            // nList, not a copy.
            maps = nList?.subList(0, minOf(3, nList.size))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * PatchProxy reads this static hook before each method body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
