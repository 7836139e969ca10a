/*
 * Sends a square id and an optional creation task id, then reads a one-value reply into canPost.
 * Each override first runs the GLApiProto version of the same method. When changeQuickRedirect is
 * set and PatchProxy reports the call as supported, the override returns before doing anything
 * else.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CreatorCanPostProto(private val squareId: String?, private val creationTaskId: String?) :
    GLApiProto() {
    /**
     * Stays false until unpackResults runs. A null result sets it back to false.
     */
    var canPost = false

    companion object {
        /**
         * Shared by every instance. While it is null, each method skips PatchProxy and runs its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(params),
                    this,
                    changeQuickRedirect,
                    false,
                    105327,
                    clsArr,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }
        super.packParams(params)
        params?.run {
            // squareId is added even when null, because Gson's addProperty stores a null String as
            // JsonNull.
            addProperty(Util.d(""), squareId)

            // The creation task id is sent only when it is non-null and non-empty, so both null
            // and "" leave the key out.
            creationTaskId?.let {
                if (!creationTaskId.isEmpty()) {
                    addProperty(Util.d(""), creationTaskId)
                }
            }
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonPrimitive::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105328, clsArr, Void.TYPE).isSupported) {
                return
            }
        }
        super.unpackResults(results)
        // getAsBoolean reads a boolean primitive directly and parses anything else as text. So
        // "true" gives true, while 1 or "yes" give false.
        canPost = results?.asBoolean ?: false
    }
}
