/*
 * Holds a tip's text and display style, as returned by queryRemindConfig, with equality, hashing
 * and text form written out over both fields.
 */
package com.netease.gl.business.preventcheat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class RemindConfig(val content: String, val style: Int) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, com.netease.gl.business.preventcheat.RemindConfig.changeQuickRedirect, false, 8412, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        // Equal when other is the same instance, or another RemindConfig with equal content and
        // style.
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this === other) true else if (other !is RemindConfig) {
            false
        } else content == other.content && style == other.style
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, com.netease.gl.business.preventcheat.RemindConfig.changeQuickRedirect, false, 8411, arrayOf<Class<*>>(), Integer.TYPE)
        // Combines both fields as content.hashCode() * 31 + style; content "a" (hash 97) with
        // style 1 gives 97 * 31 + 1 = 3008.
        return if (result.isSupported) {
            result.result as Int
        } else content.hashCode() * 31 + java.lang.Integer.hashCode(style)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, com.netease.gl.business.preventcheat.RemindConfig.changeQuickRedirect, false, 8410, arrayOf<Class<*>>(), String::class.java)
        // The text form joins two label strings with the content and style values.
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + content + Util.d("") + style + ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
