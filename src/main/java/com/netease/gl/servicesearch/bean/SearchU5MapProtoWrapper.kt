/*
 * Combines a SearchU5MapProto, which supplies the total count, with a U5MapDetailProto, which
 * supplies the entity list. Either may be null, and each getter then falls back to null or zero.
 * Every method first asks PatchProxy whether a patch registered in changeQuickRedirect should
 * answer instead.
 */
package com.netease.gl.servicesearch.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.proto.SearchU5MapProto

class SearchU5MapProtoWrapper(var u5MapSearchProto: SearchU5MapProto? = null, var u5MapDataProto: U5MapDetailProto? = null){

    fun getData(): List<U5MapEntity>? {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 119491, arrayOfNulls(0), List::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as List<U5MapEntity>?
        }
        return u5MapDataProto?.maps
    }

    /**
     * Returns at most limitSize entries, taken from the front of maps. With 7 maps and limitSize
     * 4, entries 0 to 3 come back; with 3 maps, all 3 are returned. A negative limitSize passes
     * the size check and makes subList throw.
     */
    fun getDisplayData(limitSize: Int): List<U5MapEntity>? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(limitSize)), this, changeQuickRedirect, false, 119490, arrayOf(java.lang.Integer.TYPE), List::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as List<U5MapEntity>?
        }
        var data: List<U5MapEntity>?
        val  detailProto = u5MapDataProto
        if (detailProto != null) {
            data = detailProto.maps
            if (data != null) {
                if (data.size > limitSize) {
                    data = data.subList(0, limitSize)
                }
                return data
            }
        }
        return null
    }

    /**
     * The detail proto's result is preferred. The search proto's result is used only when no
     * detail proto is set, even if the detail proto's own result is null.
     */
    fun getProtoResult(): GLProtoResult? {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 119489, arrayOfNulls(0), GLProtoResult::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GLProtoResult?
        }
        if (u5MapDataProto != null) {
            return u5MapDataProto!!.result
        }
        return if (u5MapSearchProto != null) u5MapSearchProto!!.result else null
    }

    /**
     * Yields 0 when the search proto or its totalElemets is missing, so an absent count looks the
     * same as an empty one.
     */
    fun getTotal(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 119492, arrayOfNulls(0), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Int).toInt()
        }
        var total: Int = 0
        if (u5MapSearchProto != null && u5MapSearchProto!!.totalElemets != null) {
            total = u5MapSearchProto!!.totalElemets!!
        }
        return total
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
