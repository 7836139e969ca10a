/*
 * Holds a widget's display and link fields as an immutable value, and supplies the search keyword,
 * equality, hash and text form that other code reads from it. Every override first passes its call
 * to PatchProxy.proxy along with the shared changeQuickRedirect. The body written here runs only
 * when the returned result is not supported, so a patch can replace any of these results at run
 * time.
 */
package com.netease.gl.servicefeed.feed.model.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields. The explicit equals, hashCode and toString below replace the ones the data class would
 * generate.
 */
data class CpsGameWidget constructor(
    val style: String? = null,
    val image: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val btnText: String? = null,
    val jumpType: String? = null,
    val linkInfo: LinkInfo? = null,
    val link: String? = null,
    val replaceRules: String? = null,
    val name: String? = null,
    val content: String? = null
) : WidgetInfo() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val searchKeyWord: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                105212,
                arrayOf<Class<*>>(),
                String::class.java
            )
            // A supported result means the proxy call supplied the value, so it is cast to the
            // declared return type and returned in place of the local logic.
            if (result.isSupported) {
                return result.result as String
            }
            // Null parts are printed as the text null, so a title "Cup" with a null subtitle gives
            // "Cupnull".
            return "${title}${subtitle}"
        }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            105217,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (this === other) return true
            if (other is CpsGameWidget) {
                // Equality needs the same class and all eleven fields equal by ==. These are the
                // same fields hashCode folds in, so equal objects always get equal hashes.
                if (style == other.style && image == other.image && title == other.title && subtitle == other.subtitle && btnText == other.btnText && jumpType == other.jumpType && linkInfo == other.linkInfo && link == other.link && replaceRules == other.replaceRules && name == other.name && content == other.content) {
                    return true
                }
            }
            return false
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            105216,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // This is a 31-multiplier fold over the same fields, in the same order as equals, with
        // null counting as 0. If every field is null, the hash is 0.
        var hash = style?.hashCode() ?: 0
        hash = hash * 31 + (image?.hashCode() ?: 0)
        hash = hash * 31 + (title?.hashCode() ?: 0)
        hash = hash * 31 + (subtitle?.hashCode() ?: 0)
        hash = hash * 31 + (btnText?.hashCode() ?: 0)
        hash = hash * 31 + (jumpType?.hashCode() ?: 0)
        hash = hash * 31 + (linkInfo?.hashCode() ?: 0)
        hash = hash * 31 + (link?.hashCode() ?: 0)
        hash = hash * 31 + (replaceRules?.hashCode() ?: 0)
        hash = hash * 31 + (name?.hashCode() ?: 0)
        hash = hash * 31 + (content?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            105215,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Field values are printed in declaration order, each preceded by a piece returned from
        // Util.d, and the text ends with a closing parenthesis.
        return "${Util.d("")}${style}${Util.d("")}${image}${Util.d("")}${title}${Util.d("")}${subtitle}${Util.d("")}${btnText}${Util.d(
            ""
        )}${jumpType}${Util.d("")}${linkInfo}${Util.d("")}${link}${Util.d("")}${replaceRules}${Util.d(
            ""
        )}${name}${Util.d("")}${content})"
    }
}
