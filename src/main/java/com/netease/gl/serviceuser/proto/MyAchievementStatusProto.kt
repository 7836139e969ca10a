/*
 * Parses a JSON array reply into MedalStatusInfo objects and keeps them in a mutable list that
 * callers read or replace through the getter and setter. unpackResults and the setter go through
 * PatchProxy.proxy first and skip their body when it reports the call as supported. The getter
 * does not.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.gl.serviceuser.bean.MedalStatusInfo
import com.netease.xcrash.Util

class MyAchievementStatusProto : GLExpProto() {

    /**
     * Parsed items are appended here, so calling unpackResults twice on one instance with replies
     * of 2 and 3 items leaves 5 entries.
     */
    private var medalStatusInfoList: MutableList<MedalStatusInfo> = ArrayList()

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124129,
                arrayOf<Class<*>?>(JsonArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A null reply leaves the list unchanged, and so does a failed parse, since the
            // exception is only printed.
            if (results != null) {
                try {
                    JsonUtil.fromJson<List<MedalStatusInfo>>(
                        results, object : TypeToken<List<MedalStatusInfo>>() {}
                    )?.let {
                        medalStatusInfoList.addAll(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so the caller's changes are seen by this instance and by
     * later appends.
     */
    fun getMedalStatusInfoList(): MutableList<MedalStatusInfo> {
        return medalStatusInfoList
    }

    fun setMedalStatusInfoList(medalStatusInfoList: MutableList<MedalStatusInfo>) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    medalStatusInfoList
                ),
                this,
                changeQuickRedirect,
                false,
                124128,
                arrayOf<Class<*>?>(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Swaps in the caller's list; later unpackResults calls append to that list.
            this.medalStatusInfoList = medalStatusInfoList
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
