/*
 * Data model of a conversion widget that shows an image, title, subtitle and button text, with a
 * jump type and link info, all optional. As a WidgetInfo it supplies a style and a search keyword.
 * searchKeyWord, hashCode, toString and equals each first ask Robust's PatchProxy whether a patch
 * handles the call. If one does, its result is returned; if not, the body below runs. styleType
 * has no such hook.
 */
package com.netease.gl.servicefeed.feed.model.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class CommonConversionWidget(
        val style : Style? = null,
        val image : String? = null,
        val title : String? = null,
        val subtitle : String? = null,
        val btnText : String? = null,
        val jumpType : JumpType? = null,
        val linkInfo : LinkInfo? = null
) : WidgetInfo() {

    companion object {
        // Hot-patch redirect slot used by Robust
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override val styleType: Style get() {
        // A missing style falls back to Style.NORMAL, so callers never get null here.
        return style ?: Style.NORMAL
    }

    override val searchKeyWord: String get() {
        val result : PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105206, arrayOfNulls<Class<*>?>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        // Nullable string concatenation turns a null part into the text "null", so title "A" with
        // no subtitle gives "Anull".
        return title + subtitle
    }

    override fun hashCode(): Int {
        val result : PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105210, arrayOfNulls<Class<*>?>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }

        // The hash mixes the same seven fields that equals compares, in the same order, and each
        // null adds 0. With only title set, the result is title.hashCode() multiplied by 31 four
        // times, with Int overflow.
        var hash = this.style?.hashCode() ?: 0
        hash = 31 * hash + (this.image?.hashCode() ?: 0)
        hash = 31 * hash + (this.title?.hashCode() ?: 0)
        hash = 31 * hash + (this.subtitle?.hashCode() ?: 0)
        hash = 31 * hash + (this.btnText?.hashCode() ?: 0)
        hash = 31 * hash + (this.jumpType?.hashCode() ?: 0)
        hash = 31 * hash + (this.linkInfo?.hashCode() ?: 0)

        return hash
    }

    override fun toString(): String {
        val result : PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105209, arrayOfNulls<Class<*>?>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        return Util.d("") + style +
                Util.d("") + image +
                Util.d("") + title +
                Util.d("") + subtitle +
                Util.d("") + btnText +
                Util.d("") + jumpType +
                Util.d("") + linkInfo +
                ")"

    }

    override fun equals(other: Any?): Boolean {
        val result : PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 105211, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        // Only another CommonConversionWidget can be equal. The fields are then compared with ==,
        // which treats two nulls as equal.
        if (other !is CommonConversionWidget) return false

        return this.style == other.style
                && this.image == other.image
                && this.title == other.title
                && this.subtitle == other.subtitle
                && this.btnText == other.btnText
                && this.jumpType == other.jumpType
                && this.linkInfo == other.linkInfo
    }
}
