/*
 * Describes one paged request for a square's music list. The constructor holds the square id and
 * paging values, packParams writes them into the request JSON after the base params, and
 * unpackResults turns the response array into MusicEntity objects read through musicList. Both
 * overrides first call PatchProxy.proxy and skip their body when it reports a supported patch.
 */
package com.netease.gl.servicemusic.music.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SquareMusicListProto(
    private val squareId: String?,
    private val pageNum: Int,
    private val pageSize: Int
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Stays null until unpackResults has run for a response.
     */
    val musicList: List<MusicEntity>?
        get() = list

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(params), this, changeQuickRedirect, false, 116852,
                arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) return
        super.packParams(params)

        // Each add is skipped when params is null; a null squareId is passed straight to
        // addProperty.
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), pageNum)
        params?.addProperty(Util.d(""), pageSize)
    }

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(results), this, changeQuickRedirect, false, 116853,
                arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE
            ).isSupported
        ) return
        // Parses with MusicEntity.LIST_TYPE_TOKEN and replaces any list stored from an earlier
        // response.
        list = JsonUtil.fromJson(results, MusicEntity.LIST_TYPE_TOKEN)
    }

    private var list: List<MusicEntity>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
