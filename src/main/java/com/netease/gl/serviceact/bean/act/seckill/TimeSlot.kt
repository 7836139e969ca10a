/*
 * Holds one time slot of a seckill activity in a data class whose fields are all nullable. It adds
 * getters that turn a missing start, end or seckilled value into 0L or false. Every getter and
 * override first asks PatchProxy.proxy whether the Robust hook in changeQuickRedirect handles the
 * call under its own numeric id, and runs its own body only when the result is not supported.
 * equals and hashCode both use all six constructor fields, so equal slots hash alike.
 */
package com.netease.gl.serviceact.bean.act.seckill

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * isSeckilled is the only var and it feeds equals and hashCode, so setting it on a slot already
 * held in a HashSet or used as a HashMap key changes its hash and the collection may stop finding
 * it.
 */
data class TimeSlot(
        val id: String?,
        val name: String?,
        val startTime: Long?,
        val endTime: Long?,
        val uidMaxCount: Int?,
        var isSeckilled: Boolean?
) {
    val startTimeCompat: Long
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100362, arrayOfNulls<Class<*>>(0), Long::class.javaPrimitiveType)
            // A null startTime reads as 0L instead of throwing: startTime = null gives 0L, and
            // startTime = 1000L gives 1000L.
            return if (proxyResult.isSupported) proxyResult.result as Long else this.startTime ?: 0L
        }

    val endTimeCompat: Long
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100363, arrayOfNulls<Class<*>>(0), Long::class.javaPrimitiveType)
            return if (proxyResult.isSupported) proxyResult.result as Long else this.endTime ?: 0L
        }

    val isSeckilledCompat: Boolean
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100364, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
            // A null isSeckilled reads as false, so an unknown state counts as not seckilled.
            return if (proxyResult.isSupported) proxyResult.result as Boolean else this.isSeckilled ?: false
        }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100367, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else {
            // Joins the Util.d pieces with each field in constructor order and closes with ")";
            // null fields appear as the text null.
            Util.d("") + this.id + Util.d("") + this.name + Util.d("") + this.startTime + Util.d("") + this.endTime + Util.d("") + this.uidMaxCount + Util.d("") + this.isSeckilled + ")"
        }
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100368, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            // Each null field adds 0, and the running value is multiplied by 31 before the next
            // field is added, with Int overflow wrapping. For example, if only isSeckilled = true
            // is set, the result is true's hash, 1231.
            var result = if (this.id != null) this.id.hashCode() else 0
            result = result * 31 + (if (this.name != null) this.name.hashCode() else 0)
            result = result * 31 + (if (this.startTime != null) this.startTime.hashCode() else 0)
            result = result * 31 + (if (this.endTime != null) this.endTime.hashCode() else 0)
            result = result * 31 + (if (this.uidMaxCount != null) this.uidMaxCount.hashCode() else 0)
            result = result * 31 + (this.isSeckilled?.hashCode() ?: 0)
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 100369, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            // The same instance is equal at once, and a null or non-TimeSlot argument is unequal.
            // Otherwise the first differing field returns false, and Kotlin's != counts two nulls
            // as equal.
            if (this !== other) {
                if (other is TimeSlot) {
                    if (this.id != other.id) {
                        return false
                    }

                    if (this.name != other.name) {
                        return false
                    }

                    if (this.startTime != other.startTime) {
                        return false
                    }

                    if (this.endTime != other.endTime) {
                        return false
                    }

                    if (this.uidMaxCount != other.uidMaxCount) {
                        return false
                    }

                    if (this.isSeckilled != other.isSeckilled) {
                        return false
                    }
                } else {
                    return false
                }
            }

            return true
        }
    }

    companion object {
        // Robust hot-patch hook; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The anonymous subclass keeps List<TimeSlot> at runtime so Gson can build a typed list.
         * The getter returns this single stored instance unless a patch supplies one.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<TimeSlot>> = object : TypeToken<List<TimeSlot>>() {}
            @Suppress("UNCHECKED_CAST")
            get() {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 100370, arrayOfNulls<Class<*>>(0), TypeToken::class.java)
                return if (proxyResult.isSupported) {
                    proxyResult.result as TypeToken<List<TimeSlot>>
                } else {
                    field
                }
            }
    }
}
