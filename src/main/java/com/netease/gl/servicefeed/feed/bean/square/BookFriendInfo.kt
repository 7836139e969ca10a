/*
 * Holds one book friend's uid, icon and nick as read-only values, with equals, hashCode and
 * toString written out by hand. Each override first asks PatchProxy.proxy, passing this class's
 * own changeQuickRedirect, and returns the cast result when it is supported. Otherwise all three
 * properties decide equality, hash and text.
 */
package com.netease.gl.servicefeed.feed.bean.square

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class BookFriendInfo(val uid: String?, val icon: String?, val nick: String?) {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this,
            changeQuickRedirect, false, 103377,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) {
            return false
        }
        val that = other as BookFriendInfo
        // All three properties must match, so two instances whose properties are all null are
        // equal.
        return this.uid == that.uid && this.icon == that.icon && this.nick == that.nick
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect,
            false, 103376,
            arrayOf<Class<*>>(),
            Integer.TYPE
        )
        // Folds uid, icon and nick with multiplier 31, counting null as 0. For example, uid "a"
        // (hash 97) with the others null gives 31 · (31 · 97) = 93217.
        return if (result.isSupported) {
            (result.result as Int)
        } else 31 * (31 * (uid?.hashCode() ?: 0) + (icon?.hashCode()
            ?: 0)) + (nick?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect,
            false, 103375,
            arrayOf<Class<*>>(), String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + uid +
                Util.d("") + icon +
                Util.d("") + nick + ")"
    }

    companion object {
        /**
         * Kept apart from AmuseConfigInfo's field, so each class is redirected independently.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
