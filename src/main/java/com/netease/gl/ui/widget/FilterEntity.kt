/*
 * Holds a filter's display name, shown by FilterAdapter, and its value; both start empty. Each
 * setter first offers the new value to PatchProxy and stores it only when no patch handles the
 * call. A patched setter can therefore leave the old value in place.
 */
package com.netease.gl.ui.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FilterEntity {
    var name: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    136103,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }


    var value: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    136104,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
