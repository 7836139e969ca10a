/*
 * Gson-mapped holder for a guide's tip, highlighted text and link, each nullable and null by
 * default. equals, hashCode and toString are written out by hand so that PatchProxy can replace
 * each one. When no patch applies, they compare, hash and print the same three fields in the same
 * order.
 */
package com.netease.gl.compfeed.home.helper

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class GuideConfigEntity(
    @SerializedName("tip")
    val tip: String? = null,
    @SerializedName("highlight")
    val highlight: String? = null,
    @SerializedName("link")
    val link: String? = null
) {

    /**
     * A supported patch result decides equality. Otherwise it is identity first, then a
     * field-by-field comparison.
     */
    override fun equals(other: Any?): Boolean {
        return PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 59187,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.java
        )
            .let {
                if (it.isSupported) it.result as Boolean
                else if (this === other) true
                else if (other is GuideConfigEntity) {
                    // Two instances whose three fields are all null compare equal.
                    other.tip == tip && other.highlight == highlight && other.link == link
                } else false
            }
    }

    override fun hashCode(): Int {
        return PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 59186,
            arrayOf<Class<*>>(), Int::class.java
        ).let {
            if (it.isSupported) return it.result as Int
            // A null field counts as 0. For example, tip "a" (hash 97) with the other fields null
            // gives 97*31*31 = 93217. Larger values wrap around within Int.
            var result = tip?.hashCode() ?: 0
            result = 31 * result + (highlight?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result
        }

    }

    override fun toString(): String {
        return PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 59185,
            arrayOf<Class<*>>(), String::class.java
        ).let {
            return@let if (it.isSupported) it.result as String
            else {
                // Kotlin string concatenation prints a null field as "null" instead of failing.
                Util.d("") + tip + Util.d("") + highlight + Util.d("") + link + ""
            }
        }

    }

    /**
     * This static field is shared by all instances and read by all three overrides.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
