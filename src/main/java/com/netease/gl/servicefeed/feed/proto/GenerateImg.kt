/*
 * Holds one generated image's height, width, template id, template name and url as a data class,
 * with equals, hashCode and toString written out by hand. Each of the three first offers the call
 * to PatchProxy and returns the hook's result when it is supported. Otherwise it compares or
 * combines all five properties in declaration order, so two objects that are equal always share a
 * hash code.
 */
package com.netease.gl.servicefeed.feed.proto

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class GenerateImg(
    val height: Int,
    val width: Int,
    val templateId: String?,
    val templateName: String?,
    val url: String?
) {

    companion object {
        /**
         * While this stays null, the three methods below compute their results from the properties
         * alone.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two instances are equal only if all five properties match. Nullable strings compare with ==,
     * so two null urls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(Any::class.java)
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf(other),
                    this,
                    changeQuickRedirect,
                    false,
                    105392,
                    clsArr,
                    java.lang.Boolean.TYPE
            )
            if (patchProxyResult.isSupported) {
                // The cast expects the hook to return a Boolean, and any other value throws
                // ClassCastException.
                return patchProxyResult.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is GenerateImg) return false

        if (height != other.height) return false
        if (width != other.width) return false
        if (templateId != other.templateId) return false
        if (templateName != other.templateName) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>()
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    105391,
                    clsArr,
                    Integer.TYPE
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Folds the properties with multiplier 31. With height 2, width 3 and all three strings
        // null, the steps are 2, 65, 2015, 62465 and finally 1936415.
        var result = height.hashCode()
        result = 31 * result + width.hashCode()
        // A null string adds 0, which matches equals treating two nulls as the same value.
        result = 31 * result + (templateId?.hashCode() ?: 0)
        result = 31 * result + (templateName?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>()
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    105390,
                    clsArr,
                    String::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // Concatenates the Util.d results with each property in declaration order and closes with
        // ")". String concatenation prints a null property as "null".
        return Util.d("") + height + Util.d("") + width + Util.d("") + templateId + Util.d("") + templateName + Util.d("") + url + ")"
    }
}
