/*
 * Fetches the members of a group. packParams sends appKey, server and groupId. unpackResults
 * parses the reply array into ChatRoleEntity items in list. It then stamps each item with this
 * request's appKey and fills job labels for two job ids.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGroupMemberProto(var appKey: String?, var server: String?, var groupId: String?) :
    GLApiProto() {

    /**
     * list starts empty, so callers see an empty list before a reply arrives. unpackResults
     * replaces it, and because the type allows null, the loop uses ?. to skip a null list.
     */
    var list: List<ChatRoleEntity>? = mutableListOf()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114868, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), groupId)
    }

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ), this, changeQuickRedirect, false, 114869, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.unpackResults(results)
        list = JsonUtil.fromJson(results, object : TypeToken<List<ChatRoleEntity>>() {})
        list?.forEach {
            // appKey comes from the request, not the reply, so every member carries the key it was
            // queried with.
            it.appKey = appKey
            // Only orgJobId 1 and 2 get a job name and member type. Any other id keeps whatever
            // the parsed entity held.
            if (it.orgJobId == 1) {
                it.orgJobName = Util.d("")
                it.orgMemberType = Util.d("")
            } else if (it.orgJobId == 2) {
                it.orgJobName = Util.d("")
                it.orgMemberType = Util.d("")
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
