/*
 * Holds a template's JSON value along with its md5, background URL, style and function template
 * id, and gives it value-based equality, hashing and text. Each override first offers the call to
 * PatchProxy under its own index. It runs its own logic only when the proxy does not report
 * isSupported.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class Template(
    val value: JsonObject,
    val md5: String,
    val backgroundUrl: String?,
    val templateStyle: String?,
    val functionTemplateId: String?
) {
    /**
     * DATA, FUNCTION and NOTIFY are string constants that are not used inside this class.
     */
    companion object {
        const val DATA = "DATA"
        const val FUNCTION = "FUNCTION"
        const val NOTIFY = "NOTIFY"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 101753,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is Template) {
            false
        } else {
            val other1 = other as Template
            // value is compared with JsonObject.equals, so two templates match only when their
            // JSON members are equal and every string field matches too.
            value == other1.value && md5 == other1.md5 && backgroundUrl == other1.backgroundUrl && templateStyle == other1.templateStyle && functionTemplateId == other1.functionTemplateId
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101752,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Fields are folded in the order value, md5, backgroundUrl, templateStyle,
            // functionTemplateId as h = 31*h + field, with null strings counted as 0. value and
            // md5 are non-null, so they are hashed directly.
            val hashCode = 31 * (31 * value.hashCode() + md5.hashCode())
            val result = backgroundUrl?.hashCode() ?: 0
            val asInt = hashCode + result
            val hashCode1 = 31 * asInt
            val asInt1 = hashCode1 + (templateStyle?.hashCode() ?: 0)
            31 * asInt1 + (functionTemplateId?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101751,
            arrayOf<Class<*>?>(),
            String::class.java)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            // Null fields appear as null in the text, and the Util.d pieces sit between them.
            Util.d(
                "") + value + Util.d(
                "") + md5 + Util.d("") + backgroundUrl + Util.d("") + templateStyle + Util.d(
                "") + functionTemplateId + ')'
        }
    }
}
