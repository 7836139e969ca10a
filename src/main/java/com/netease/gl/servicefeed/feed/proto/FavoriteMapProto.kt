/*
 * Fetches favourites older than maxTime and splits the JSON reply into a user list and a
 * FavoEntity list. packParams sends maxTime, the fixed values 0 and 40, and one constant string.
 * unpackResults reads two arrays by key, using an empty list for any key that is absent. It also
 * pushes a non-empty user list into the user info cache reached through Sdks. Both lists stay null
 * until unpackResults has run. Either override is skipped when the PatchProxy hook reports the
 * call as supported.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.xcrash.Util

class FavoriteMapProto(private val maxTime: Long) : GLApiProto() {
    /**
     * Readable from outside, but written only by unpackResults.
     */
    var userInfoList: List<UserInfoPojoProto>? = null
        private set
    var favoEntityList: List<FavoEntity>? = null
        private set

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105343, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.packParams(params)
        params?.run {
            addProperty(Util.d(""), maxTime)
            addProperty(Util.d(""), 0)
            addProperty(Util.d(""), 40)
            addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105344, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.unpackResults(results)
        // Throws NullPointerException when results is null, so this method needs a non-null reply
        // object.
        results!!
        val userListTag = Util.d("")
        if (results.has(userListTag)) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(userListTag), UserInfoPojoProto.LIST_TYPE_TOKEN)
            // Only a list with at least one entry is cached. An empty array still replaces
            // userInfoList.
            if (userInfoList.isNullOrEmpty().not()) {
                userInfoList?.let { Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(it) }
            }
        } else {
            userInfoList = emptyList()
        }
        val favoListTag = Util.d("")
        favoEntityList =
            if (results.has(favoListTag))
                // The anonymous TypeToken keeps the generic element type, so the array is read as
                // FavoEntity objects and not as plain maps.
                JsonUtil.fromJson(results.getAsJsonArray(favoListTag), object : TypeToken<List<FavoEntity>>() {})
            else {
                emptyList()
            }
    }
}
