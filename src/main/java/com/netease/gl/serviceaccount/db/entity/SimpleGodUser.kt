/*
 * Holds a user summary of three nullable strings, which Gson reads and writes under the keys named
 * in SerializedName. toString, equals and hashCode each ask PatchProxy first whether a patch
 * handles the call. If no patch does, they fall back to field-by-field logic over uid, icon and
 * nick.
 */
package com.netease.gl.serviceaccount.db.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class SimpleGodUser(
    @SerializedName("uid")
    val uid:String? = null,
    @SerializedName("icon")
    val icon:String? = null,
    @SerializedName("nick")
    val nick:String? = null
) {

    override fun toString(): String {
        // The argument and type arrays are empty because toString takes no parameters. A patch's
        // result is cast to String.
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97063, arrayOfNulls<Class<*>>(0), String::class.java)
        // Without a patch, the three fields are joined between pieces from Util.d, and a null
        // field prints as "null".
        return if (patchResult.isSupported) patchResult.result as String
        else Util.d("") + uid + Util.d("") + icon + Util.d("") + nick + ")"
    }

    override fun equals(other: Any?): Boolean {


        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 97065, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        with(this) {
            // An identical reference returns true at once. Otherwise the type check comes first,
            // then the three nullable fields are compared with Kotlin's null-aware !=.
            if (other === this) return true
            if (other !is SimpleGodUser) return false
            if (uid != other.uid) return false
            if (icon != other.icon) return false
            if (nick != other.nick) return false
        }
        return true
    }

    override fun hashCode(): Int = with(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 97064, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)) {
        if(this.isSupported) {
            this.result as Int
        }  else {
            // A null field contributes 0. For example, with uid hashing to h and icon and nick
            // both null, the result is h*31*31 = 961h. Objects that are equal under equals
            // therefore share a hash.
            var result = uid?.hashCode() ?: 0
            result = result * 31 + (icon?.hashCode() ?: 0)
            result = result * 31 + (nick?.hashCode() ?: 0)
            result
        }
    }

    companion object {
        /**
         * This is the field that the patch checks in all three overridden methods receive.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
