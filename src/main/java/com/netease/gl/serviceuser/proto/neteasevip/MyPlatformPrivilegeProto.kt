/*
 * Collects the entries of a platform privilege reply into privilegeList. unpackResults parses the
 * JSON array with the list type token, and api names the endpoint. Unlike the other requests in
 * this package, super.unpackResults is not called here.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class MyPlatformPrivilegeProto : GLExpProto() {
    /**
     * Created empty and only ever appended to, so handling several replies with one instance
     * accumulates their entries.
     */
    val privilegeList = mutableListOf<PlatformPrivilegeEntity>()

    override fun unpackResults(results: JsonArray?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(results),
                this,
                changeQuickRedirect,
                false,
                124288,
                arrayOf<Class<*>>(JsonArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A null or empty parsed list leaves privilegeList untouched, and there is no
            // try/catch around this parse.
            JsonUtil.fromJson<List<PlatformPrivilegeEntity>>(results, PlatformPrivilegeEntity.LIST_TYPE_TOKEN.type)?.takeIf { it.isNotEmpty() }?.let {
                privilegeList.addAll(it)
            }
        }
    }


    override fun api(): String {
        return Util.d("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
