/*
 * Holds the socket's login identity (uid and token) and whether authentication has succeeded. Each
 * setter of uid and token first offers the new value to PatchProxy. If the proxy reports the call
 * as supported, the assignment is skipped and the field keeps its old value. hasAuthed has no such
 * hook and is written directly.
 */
package com.netease.gl.coreim.socket.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AuthConfig {
    var uid : String = ""
        set(value) {
            // A hot patch may take over the setter
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    72317,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // The patched path has handled the call, so the backing field stays unchanged.
                return
            }
            field = value
        }

    var token : String = ""
        set(value) {
            // A hot patch may take over the setter
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    72318,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Plain flag with no proxy hook; it starts false for every new instance.
     */
    var hasAuthed : Boolean = false

    companion object {
        /**
         * Shared by all instances and passed to PatchProxy from both setters; JvmField exposes it
         * as a static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
