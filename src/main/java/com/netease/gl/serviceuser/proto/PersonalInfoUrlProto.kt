/*
 * Reads a single JSON primitive reply as a string into resultUrl, which only this class can set.
 * unpackResults lets PatchProxy.proxy take the call first, and runs the base handling plus the
 * read only when the proxy does not.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PersonalInfoUrlProto : GLApiProto() {

    var resultUrl: String = ""
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonPrimitive?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ), this, changeQuickRedirect, false, 124136, arrayOf<Class<*>?>(
                    JsonPrimitive::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            try {
                // A null reply gives "", and an exception keeps whatever value resultUrl held
                // before.
                resultUrl = results?.asString ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
