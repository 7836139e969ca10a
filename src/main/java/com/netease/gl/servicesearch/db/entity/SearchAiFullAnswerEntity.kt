/*
 * Holds a full AI search answer as nullable fields, with a nested ReferenceItem for title and url
 * pairs, and hand-written toString, hashCode and equals for both classes. Each of these methods
 * first reads its class's changeQuickRedirect. When that is set and PatchProxy.isSupport agrees,
 * the method returns the PatchProxy.accessDispatch result instead of running its own body.
 * Otherwise equals compares every field in declaration order, and hashCode folds the same fields
 * with a multiplier of 31, so equal instances hash alike. The answer's reference list relies on
 * ReferenceItem's own equals and hashCode, because List equality and hashing work element by
 * element.
 */
package com.netease.gl.servicesearch.db.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * Every field is nullable, so any part of an answer may be absent; equality and hashing treat null
 * as a value of its own, and hashing counts it as 0.
 */
data class SearchAiFullAnswerEntity(
    val bizSn:String?,
    val text: String?,
    val reasoning: String?,
    val suggestions: List<String>?,
    val reference: List<ReferenceItem>?,
    val errMsg: String?,
    val restriction: Boolean?,
    val detail: String?,
    val detailType: String?,
    val showTitle: String?,
    val source: String?,
    val title: String?,
){
    companion object {
        // Hotfix hook, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two items are equal only when both strings match, with null matching null.
     */
    data class ReferenceItem(
        val title: String?,
        val url: String?,
    ){
        companion object {
            // Hotfix hook, set by Robust when a patch is loaded
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun toString(): String {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val isSupport = PatchProxy.isSupport(
                    emptyArray(), this, redirect, false, 119515, emptyArray<Class<*>>(),
                    String::class.java
                )
                // When the patch declines, control falls through to the normal body, so an
                // installed redirect on its own changes nothing.
                if (isSupport) {
                    return PatchProxy.accessDispatch(
                        emptyArray(), this, redirect, false, 119515, emptyArray<Class<*>>(),
                        String::class.java
                    ) as String
                }
            }
            // Joins the fields with text from Util.d between them and ends with a closing
            // parenthesis; string concatenation writes a null field as the text null.
            return (Util.d("") + title + Util.d("") + url + ")")
        }

        override fun hashCode(): Int {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val isSupport = PatchProxy.isSupport(
                    emptyArray(), this, redirect, false, 119516, emptyArray<Class<*>>(),
                    Int::class.javaPrimitiveType!!
                )
                if (isSupport) {
                    return (PatchProxy.accessDispatch(
                        emptyArray(),
                        this,
                        redirect,
                        false,
                        119516,
                        emptyArray<Class<*>>(),
                        Int::class.javaPrimitiveType!!
                    ) as Int?)!!
                }
            }
            // Example: title "a" and url null give 97, then 31 * 97 + 0 = 3007; title null and url
            // "a" give 97, so the order of the fields changes the hash.
            var result = if (title != null) title.hashCode() else 0
            result = 31 * result + (if (url != null) url.hashCode() else 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val isSupport = PatchProxy.isSupport(
                    arrayOf(other), this, redirect, false, 119517, arrayOf(
                        Any::class.java
                    ), Boolean::class.javaPrimitiveType!!
                )
                if (isSupport) {
                    // Comparing against Boolean.TRUE turns a null or non-Boolean dispatch result
                    // into false instead of failing a cast.
                    return java.lang.Boolean.TRUE == PatchProxy.accessDispatch(
                        arrayOf(other),
                        this,
                        redirect,
                        false,
                        119517,
                        arrayOf(Any::class.java),
                        Boolean::class.javaPrimitiveType!!
                    )
                }
            }
            // The identity shortcut runs first, then the type check, so a null or foreign object
            // is unequal before any field is read.
            if (this === other) return true
            if (other !is ReferenceItem) return false
            if (title != other.title) return false
            return if (url != other.url) false else true
        }
    }

    override fun toString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                emptyArray(), this, redirect, false, 119510, emptyArray<Class<*>>(),
                String::class.java
            )
            if (isSupport) {
                return PatchProxy.accessDispatch(
                    emptyArray(), this, redirect, false, 119510, emptyArray<Class<*>>(),
                    String::class.java
                ) as String
            }
        }
        // Lists print through their own toString, so each reference item appears in the form built
        // by ReferenceItem.toString.
        return (Util.d("")
                + bizSn + Util.d("")
                + text + Util.d("")
                + reasoning + Util.d("")
                + suggestions + Util.d("")
                + reference + Util.d("")
                + errMsg + Util.d("")
                + restriction + Util.d("")
                + detail + Util.d("")
                + detailType + Util.d("")
                + showTitle + Util.d("")
                + source + Util.d("")
                + title + ")")
    }

    override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                emptyArray(), this, redirect, false, 119511, emptyArray<Class<*>>(),
                Int::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return (PatchProxy.accessDispatch(
                    emptyArray(),
                    this,
                    redirect,
                    false,
                    119511,
                    emptyArray<Class<*>>(),
                    Int::class.javaPrimitiveType!!
                ) as Int?)!!
            }
        }
        // Fields are folded in declaration order; for restriction, Boolean.hashCode gives 1231 for
        // true and 1237 for false, so a null restriction, counted as 0, still hashes apart from
        // either value.
        var result = if (bizSn != null) bizSn.hashCode() else 0
        result = 31 * result + (if (text != null) text.hashCode() else 0)
        result = 31 * result + (if (reasoning != null) reasoning.hashCode() else 0)
        result = 31 * result + (if (suggestions != null) suggestions.hashCode() else 0)
        result = 31 * result + (if (reference != null) reference.hashCode() else 0)
        result = 31 * result + (if (errMsg != null) errMsg.hashCode() else 0)
        result = 31 * result + (if (restriction != null) restriction.hashCode() else 0)
        result = 31 * result + (if (detail != null) detail.hashCode() else 0)
        result = 31 * result + (if (detailType != null) detailType.hashCode() else 0)
        result = 31 * result + (if (showTitle != null) showTitle.hashCode() else 0)
        result = 31 * result + (if (source != null) source.hashCode() else 0)
        result = 31 * result + (if (title != null) title.hashCode() else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf(other), this, redirect, false, 119512, arrayOf(
                    Any::class.java
                ), Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return java.lang.Boolean.TRUE == PatchProxy.accessDispatch(
                    arrayOf(other),
                    this,
                    redirect,
                    false,
                    119512,
                    arrayOf(Any::class.java),
                    Boolean::class.javaPrimitiveType!!
                )
            }
        }
        if (this === other) return true
        if (other !is SearchAiFullAnswerEntity) return false
        if (bizSn != other.bizSn) return false
        if (text != other.text) return false
        if (reasoning != other.reasoning) return false
        // List comparison is element by element and depends on order, so the same suggestions in
        // another order make two answers unequal.
        if (suggestions != other.suggestions) return false
        if (reference != other.reference) return false
        if (errMsg != other.errMsg) return false
        if (restriction != other.restriction) return false
        if (detail != other.detail) return false
        if (detailType != other.detailType) return false
        if (showTitle != other.showTitle) return false
        if (source != other.source) return false
        return if (title != other.title) false else true
    }

}
