/*
 * Sends a batch of tag switches: packParams writes the type and resetType values, then turns each
 * BindUserTag into a small object of name and enable flag and adds them all as one array.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BindUserTagProto(private val resetType: Boolean, private val tags: List<BindUserTag>, private val type: String) :
    GLApiProto() {

    companion object {

        const val TYPE_ACTIVE_SQUARE = "ACTIVE_SQUARE"
    }

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.let {
            it.addProperty(Util.d(""), type)
            it.addProperty(Util.d(""), resetType)
            val array = JsonArray()
            // The array keeps the list order, and an empty list still sends an empty array.
            tags.forEach { tag ->
                val item = JsonObject()
                item.addProperty(Util.d(""), tag.tag)
                item.addProperty(Util.d(""), tag.enable)
                array.add(item)
            }
            it.add(Util.d(""), array)
        }
    }
}
