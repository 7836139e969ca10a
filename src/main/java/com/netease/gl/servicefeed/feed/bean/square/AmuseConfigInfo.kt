/*
 * Holds one entertainment-channel entry (icon, id, link, priority, circle id, title) and overrides
 * equals, hashCode and toString by hand. Each override first calls PatchProxy.proxy with the
 * shared changeQuickRedirect field. When the returned result is supported, its value is cast and
 * returned, and the built-in logic below is skipped. Otherwise all six properties decide equality,
 * hash and text.
 */
package com.netease.gl.servicefeed.feed.bean.square

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * 娱乐频道配置项
 */
data class AmuseConfigInfo(
    /**
     * 入口图标
     */
    var icon: String?,
    var id: String?,
    /**
     * 入口跳转链接
     */
    var link: String?,
    var priority: Int,
    /**
     * 圈子id
     */
    var squareId: String?,
    /**
     * 入口标题
     */
    var title: String?
) {

    override fun equals(other: Any?): Boolean {
        // The method falls through to the field-by-field comparison only when result.isSupported
        // is false. A supported result must hold a Boolean, or the cast fails.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this,
            changeQuickRedirect, false, 103372,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        // Requires an exact class match, not an instanceof test. Null fields count as equal to
        // each other, because == on nullable types is null-safe.
        if (other == null || this.javaClass != other.javaClass) {
            return false
        }
        val that = other as AmuseConfigInfo
        return this.icon == that.icon && this.id == that.id && this.link == that.link && this.priority == that.priority && this.squareId == that.squareId && this.title == that.title
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect,
            false, 103371,
            arrayOf<Class<*>>(),
            Integer.TYPE
        )
        // Folds the six properties in declaration order with multiplier 31, counting null strings
        // as 0. For example, all strings null and priority 5 gives 4805 (5, then 155, then 4805).
        // All properties are var, so changing one changes the hash.
        return if (result.isSupported) {
            (result.result as Int)
        } else 31 * (31 * (31 * (31 * (31 * (icon?.hashCode()
            ?: 0) + (id?.hashCode()
            ?: 0)) + (link?.hashCode() ?: 0)) + priority) + (squareId?.hashCode() ?: 0)) + (title?.hashCode()
            ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect,
            false,
            103370, arrayOf<Class<*>>(), String::class.java
        )
        return if (result.isSupported) {
            // Joins each Util.d piece with the next property in declaration order and closes with
            // ")". Null properties print as "null".
            result.result as String
        } else Util.d("") + icon +
                Util.d("") + id +
                Util.d("") + link +
                Util.d("") + priority +
                Util.d("") + squareId +
                Util.d("") + title + ")"
    }

    companion object {
        /**
         * Exposed as a plain Java field. It stays null unless something assigns it, and all three
         * overrides pass it to PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
