/*
 * Fetches favorited entries together with the user profiles that come with them. packParams sends
 * maxTime, a fixed 0, count and one fixed value. unpackResults fills favoEntityList and
 * userInfoList from two arrays in the response. It also copies any received profiles into the
 * shared user info cache from Sdks.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.xcrash.Util.d

class FavoriteMapSheetProto(private val maxTime: Long, val count: Int) : GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Both lists are set only by unpackResults and stay null before it runs; a response missing
     * either array yields an empty list rather than null.
     */
    var favoEntityList: List<FavoEntity>? = null
        private set
    var userInfoList: List<UserInfoPojoProto>? = null
        private set
    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106136, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.packParams(params)
        params?.addProperty(d(""), maxTime)
        params?.addProperty(d(""), 0)
        params?.addProperty(d(""), count)
        params?.addProperty(d(""), d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results),this,changeQuickRedirect, false,106137, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        super.unpackResults(results)
        val userInfo = d("")
        // results must be non-null here, since the non-null assertion throws on null.
        if (results!!.has(userInfo)) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(userInfo),
                UserInfoPojoProto.LIST_TYPE_TOKEN
            )
            // The cache is touched only when at least one profile arrived.
            if (!userInfoList.isNullOrEmpty()) {
                Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(userInfoList)
            }
        } else {
            userInfoList = listOf()
        }
        favoEntityList = if (results.has(d(""))) {
            JsonUtil.fromJson(results.getAsJsonArray(d("")),
                object : TypeToken<List<FavoEntity>>() {
                }
            )
        } else {
            listOf()
        }
    }
}
