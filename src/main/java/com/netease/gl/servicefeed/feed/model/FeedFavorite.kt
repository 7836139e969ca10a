/*
 * Describes one favorite record with id, uid, source, the object's type, subtype and id, and three
 * long time values. equals, hashCode and toString each first check the Robust PatchProxy through
 * the shared changeQuickRedirect field and use its result when it is supported. Otherwise they
 * work over all nine fields in declaration order.
 */
package com.netease.gl.servicefeed.feed.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class FeedFavorite(
    val id: String?,
    val uid: String?,
    val source: String?,
    val objectType: String?,
    val objectSubType: String?,
    val objectId: String?,
    val createTime: Long,
    val updateTime: Long,
    val deleteTime: Long
) {
    override fun equals(other: Any?): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 104565, arrayOf<Class<*>>(
                Any::class.java
            ), Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (this === other) return true
        if (other !is FeedFavorite) return false
        // The six nullable strings are compared first, and any difference returns false before the
        // time fields are checked.
        return if (id != other.id || uid != other.uid || source != other.source || objectType != other.objectType
            || objectSubType != other.objectSubType || objectId != other.objectId
        ) {
            false
        } else {
            // Times compare by exact value, so two records that differ only in deleteTime, such as
            // 0 against a set time, are unequal.
            createTime == other.createTime && updateTime == other.updateTime && deleteTime == other.deleteTime
        }
    }

    override fun hashCode(): Int {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104564, arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return (patch.result as Int)
        }
        // A null string contributes 0, which keeps hashCode consistent with equals for null
        // fields.
        var result: Int = if (id == null) 0 else id.hashCode()
        result = 31 * result + if (uid == null) 0 else uid.hashCode()
        result = 31 * result + if (source == null) 0 else source.hashCode()
        result = 31 * result + if (objectType == null) 0 else objectType.hashCode()
        result = 31 * result + if (objectSubType == null) 0 else objectSubType.hashCode()
        result = 31 * result + if (objectId == null) 0 else objectId.hashCode()
        // Long.hashCode folds the high and low 32 bits together (value xor value ushr 32). A
        // createTime of 1 therefore adds 1, and a createTime of 2^32 also adds 1.
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + deleteTime.hashCode()
        return result
    }

    override fun toString(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104563, arrayOf<Class<*>>(), String::class.java
        )
        // With no patch, the fields are printed in declaration order between the strings returned
        // by Util.d, followed by a closing parenthesis.
        return if (patch.isSupported) {
            (patch.result as String)
        } else Util.d("") + id + Util.d("") + uid + Util.d("") +
            source + Util.d("") + objectType + Util.d("") +
            objectSubType + Util.d("") + objectId + Util.d("") +
            createTime + Util.d("") + updateTime + Util.d("") +
            deleteTime + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
