/*
 * Holds a pre-check result for an AI search answer as a nullable answerStatus and bizSn, with
 * toString, hashCode and equals written out by hand. Each method first offers the call to the
 * Robust patch through changeQuickRedirect and PatchProxy, and runs its own body only when no
 * patch takes it. equals and hashCode use both fields in the same order, so equal objects always
 * get equal hashes.
 */
package com.netease.gl.servicesearch.db.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class SearchAiPreCheckEntity(
    val answerStatus: String?,
    val bizSn: String?,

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
                emptyArray(), this, redirect, false, 119520, emptyArray<Class<*>>(),
                String::class.java
            )
            if (isSupport) {
                return PatchProxy.accessDispatch(
                    emptyArray(), this, redirect, false, 119520, emptyArray<Class<*>>(),
                    String::class.java
                ) as String
            }
        }
        // Joins answerStatus and bizSn with text from Util.d and ends with a closing parenthesis;
        // a null field prints as null.
        return (Util.d("")
                + answerStatus + Util.d("")
                + bizSn + ")")
    }

    override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                emptyArray(), this, redirect, false, 119521, emptyArray<Class<*>>(),
                Int::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return (PatchProxy.accessDispatch(
                    emptyArray(),
                    this,
                    redirect,
                    false,
                    119521,
                    emptyArray<Class<*>>(),
                    Int::class.javaPrimitiveType!!
                ) as Int?)!!
            }
        }
        // Example: answerStatus null and bizSn "a" give 0, then 31 * 0 + 97 = 97, the same as the
        // hash of bizSn alone.
        var result = if (answerStatus != null) answerStatus.hashCode() else 0
        result = 31 * result + (if (bizSn != null) bizSn.hashCode() else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf(other), this, redirect, false, 119522, arrayOf(
                    Any::class.java
                ), Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                return java.lang.Boolean.TRUE == PatchProxy.accessDispatch(
                    arrayOf(other),
                    this,
                    redirect,
                    false,
                    119522,
                    arrayOf(Any::class.java),
                    Boolean::class.javaPrimitiveType!!
                )
            }
        }
        if (this === other) return true
        if (other !is SearchAiPreCheckEntity) return false
        // Plain != on String? handles null: two null statuses are equal, while a null and a
        // non-null status are not.
        if (answerStatus != other.answerStatus) return false
        return if (bizSn != other.bizSn) false else true
    }
}
