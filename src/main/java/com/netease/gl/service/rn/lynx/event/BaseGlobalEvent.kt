/*
 * Base for event classes whose toEventParam turns the event object into a one-element
 * JavaOnlyArray holding its JSON string, which subclasses inherit unless they override it.
 */
package com.netease.gl.service.rn.lynx.event

import com.lynx.react.bridge.JavaOnlyArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil

abstract class BaseGlobalEvent {

    open fun toEventParam(): JavaOnlyArray {
        // When this PatchProxy call reports the method as supported, its result is returned in
        // place of the default conversion below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94749, arrayOfNulls<Class<*>>(0), JavaOnlyArray::class.java)
        if (result.isSupported) {
            return result.result as JavaOnlyArray
        } else {
            val array = JavaOnlyArray()
            array.add(JsonUtil.toJsonString(this))
            return array
        }
    }

    companion object {
        /**
         * Read by every PatchProxy call in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
