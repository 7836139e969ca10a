/*
 * Builds a request from a list of tag ids and an action string, and has no reply handling.
 * packParams calls PatchProxy.proxy first, then adds each value only when it passes its check, so
 * either key may be missing from the request.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PersonalTagUpdateProto(
    private val tagIds: MutableList<String>?,
    private val action: String?
) : GLApiProto() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Action values offered to callers through the companion.
         */
        const val DELETE = "DELETE"
        const val RECOVER = "RECOVER"
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ),
                this,
                changeQuickRedirect,
                false,
                124139,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            // The id array is written only when tagIds has at least one entry, so a null or empty
            // list leaves that key out entirely.
            if (!tagIds.isNullOrEmpty()) {
                val tagIdArr = JsonArray()
                tagIds.forEach {
                    tagIdArr.add(it)
                }
                params.add(
                    Util.d(""), tagIdArr
                )
            }

            // action is written only when it is non-blank and equals one of the two strings from
            // Util.d; any other value is dropped, and the request goes out without that key.
            if (!action.isNullOrBlank() && (action == Util.d("") || action == Util.d(""))) {
                params.addProperty(
                    Util.d(""), action
                )
            }
        }
    }
}
