/*
 * Sorts ad entries passed in by ListUtils into two lists owned by the caller, using
 * adResourceType. Each hit appends to startAdList or chatAdList, so both lists grow across calls
 * and are never cleared here.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

class SyncChannelAdListCallback(
    private val startAdList: MutableList<AdData>,
    private val chatAdList: MutableList<AdData>
) :
    ListUtils.Callback<AdData> {

    override fun hit(data: AdData) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 6144, arrayOf<Class<*>>(AdData::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null type becomes an empty string before matching. Types equal to neither key are
        // dropped, and when both keys match, the first branch wins.
        when (data.adResourceType ?: "") {
            Util.d("") -> startAdList.add(data)
            Util.d("") -> chatAdList.add(data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
