/*
 * Holds one search suggestion keyword as a value type whose equality, hash and string form depend
 * only on keyword. Each override first asks PatchProxy whether a patch handles the call. If
 * isSupported is true it returns that patched result, and otherwise it runs its own body. The
 * patched and default equals and hashCode must therefore stay consistent for words kept in
 * hash-based collections.
 */
package com.netease.gl.servicesearch.sdk.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class ComicSearchSuggestionWord(
        val keyword: String
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 119835, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // The identity check short-circuits before the type test, and any other type,
            // including null, compares unequal.
            return if (this === other) {
                true
            } else if (other !is ComicSearchSuggestionWord) {
                false
            } else {
                this.keyword == other.keyword
            }
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 119834, arrayOf<Class<*>>(), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // This matches equals, so two words with the same keyword text give the same hash.
            this.keyword.hashCode()
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 119833, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            Util.decode("") + this.keyword + ")"
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
