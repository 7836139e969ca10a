/*
 * Describes one selection entry with four optional strings, fId, type, placeHolderId and
 * functionTemplateId, all defaulting to null. toString, hashCode and equals are written out over
 * those four fields, and each first defers to PatchProxy under its own id when a patch result is
 * supported.
 */
package com.netease.gl.serviceappwidget.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class FSelectionData constructor(
    val fId: String? = null,
    val type: String? = null,
    val placeHolderId: String? = null,
    val functionTemplateId: String? = null
){

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101702,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "${Util.d("")}$fId${Util.d("")}$type${Util.d("")}$placeHolderId${Util.d("")}$functionTemplateId)"
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101703,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return run {
            // Null fields add 0 before each 31 multiplier, so an entry with all four fields null
            // hashes to 0: it starts at 0, then 31*0+0 is applied three times.
            var result = fId?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (placeHolderId?.hashCode() ?: 0)
            result = 31 * result + (functionTemplateId?.hashCode() ?: 0)
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other),this,changeQuickRedirect,false,101704,arrayOf<Class<*>>(Any::class.java),Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return run {
            if (this === other) return true
            // Two entries are equal only when all four fields match, with null equal to null,
            // which keeps equals consistent with hashCode above.
            if (other !is FSelectionData) return false
            if (fId != other.fId) return false
            if (type != other.type) return false
            if (placeHolderId != other.placeHolderId) return false
            if (functionTemplateId != other.functionTemplateId) return false
            return true
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
