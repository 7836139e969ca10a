/*
 * Keeps the page-log parameters for a stream page as a Param subclass whose module_name field is
 * named for Gson. Its setter first offers each assignment to the Robust PatchProxy, and it stores
 * the new value only when no installed patch takes the call.
 */
package com.netease.gl.compfeed.cclive.fragment

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class CCStreamPageParam : Param(Util.d("")) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("module_name")
    var moduleMame: String = Util.d("")
        set(moduleMame) {
            val clazz = String::class.java
            val voidClazz = Void.TYPE
            if (!PatchProxy.proxy(
                    arrayOf<Any>(moduleMame),
                    this,
                    changeQuickRedirect,
                    false,
                    15508,
                    arrayOf<Class<*>>(clazz),
                    voidClazz
                ).isSupported
            ) {
                field = moduleMame
            }
        }
}
