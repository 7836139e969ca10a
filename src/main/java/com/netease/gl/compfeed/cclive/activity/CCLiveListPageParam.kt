/*
 * A Param subclass carrying one value that Gson writes under the key module_name. Its setter is
 * routed through Robust's PatchProxy before the backing field is assigned.
 */
package com.netease.gl.compfeed.cclive.activity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class CCLiveListPageParam() : Param(Util.d("")) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("module_name")
    var moduleMame : String = Util.d("")
        set(value) {
            val redirectParams = arrayOfNulls<Any>(1)
            redirectParams[0] = value
            val classes = arrayOfNulls<Class<*>>(1)
            classes[0] = String::class.java
            val redirectClasses = classes as Array<out Class<*>>?
            val context = this@CCLiveListPageParam
            val changeQuickRedirect = changeQuickRedirect
            val _boolean = false
            val void = Void.TYPE
            // When a patch reached through changeQuickRedirect reports isSupported, the patch has
            // handled the assignment and the field keeps its old value.
            if (PatchProxy.proxy(redirectParams, context, changeQuickRedirect, _boolean, 15235, redirectClasses, void).isSupported) {
                return
            }
            field = value
        }
}
