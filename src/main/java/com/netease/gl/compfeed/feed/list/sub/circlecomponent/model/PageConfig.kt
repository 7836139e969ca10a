/*
 * Holds four optional strings for a page's nav bar image, nav bar mask color, page background
 * color and promotion image, with equals, hashCode and toString written out by hand. Each override
 * first calls PatchProxy.proxy with the shared changeQuickRedirect field. When the returned result
 * is supported, its value is returned and the local logic below is skipped.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Because equals, hashCode and toString are declared explicitly, the data class does not generate
 * them; copy and componentN are still generated.
 */
data class PageConfig(
    val navBarImage: String? = null,
    val navBarMaskColor: String? = Util.d(""),
    val pageBgColor: String? = Util.d(""),
    val promotionBgImage: String? = null
) {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it is a mutable static field, so
         * assigning it affects all instances at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Compares all four properties with ==, which is null-safe, so two nulls match; any other
     * type, including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 46569, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported){
            return result.result as Boolean
        } else {
            if (this === other) return true
            if (other is PageConfig) {
                return this.navBarImage == other.navBarImage
                        && this.navBarMaskColor == other.navBarMaskColor
                        && this.pageBgColor == other.pageBgColor
                        && this.promotionBgImage == other.promotionBgImage
            }
            return false
        }
    }

    /**
     * Folds the same four properties as equals, so equal objects hash alike, with 0 for null; e.g.
     * with only pageBgColor set to hash h, the result is 31*h.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46568, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported){
            return result.result as Int
        } else {
            var result = navBarImage?.hashCode() ?: 0
            result = 31 * result + (navBarMaskColor?.hashCode() ?: 0)
            result = 31 * result + (pageBgColor?.hashCode() ?: 0)
            result = 31 * result + (promotionBgImage?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Each property follows a label from Util.d, and the text ends with a closing parenthesis;
     * null properties print as the text null.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46567, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported){
            return result.result as String
        } else {
            return Util.d("") + navBarImage + Util.d("") + navBarMaskColor + Util.d("") + pageBgColor +
                    Util.d("") + promotionBgImage + ")"
        }
    }
}
