/*
 * Builds a request that sets user tags. It sends a type string, a reset flag and an array with one
 * object per tag, each carrying the tag name and its enabled flag.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 绑定用户标签
 */
class BindUserTagProto(private val resetType: Boolean, private val tags: List<BindUserTag>, private val type: String) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 123972, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // A null params object means nothing is written, not even type or resetType.
        params?.let {
            it.addProperty(Util.d(""), type)
            it.addProperty(Util.d(""), resetType)
            val userBehaviors = JsonArray()
            // Tags are written in list order, and an empty list still adds an empty array.
            tags.forEach { userTag ->
                val tag = JsonObject()
                tag.addProperty(Util.d(""), userTag.tag)
                tag.addProperty(Util.d(""), userTag.enable)
                userBehaviors.add(tag)
            }
            it.add(Util.d(""), userBehaviors)
        }
    }

    companion object {
        const val TYPE_ACTIVE_SQUARE = "ACTIVE_SQUARE"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
