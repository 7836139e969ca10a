/*
 * Holds one streamed result: the latest and accumulated text and reasoning, references,
 * suggestions, an error message and a restriction flag, tagged by bizSn, id and appKey. All fields
 * except id and appKey are var. equals and hashCode cover all eleven fields, so changing one after
 * storing the object in a hash-based collection changes its hash.
 */
package com.netease.gl.servicenet.sse

import com.netease.xcrash.Util

data class CommonSseResult(
    val id: Int?,
    var bizSn: String?,
    var errMsg: String?,
    var reference: List<CommonSseReference>?,
    var text: String?,
    var textAll: String?,
    var reasoning: String?,
    var reasoningAll: String?,
    var suggestions: List<String>?,
    var restriction: Boolean?,
    val appKey: String?,
) {

    companion object {
        /**
         * Holds the literal text [DONE]; nothing in this class compares against it.
         */
        const val DONE = "[DONE]"

        /**
         * Builds a placeholder with id 0, the given bizSn and every other field null. Two
         * placeholders with the same bizSn are therefore equal.
         */
        fun fakeData(bizSn: String): CommonSseResult {
            return CommonSseResult(0, bizSn, null, null, null, null, null, null, null, null, null)
        }
    }

    override fun toString(): String {
        return Util.d("") + id + Util.d("") + bizSn + Util.d("") + errMsg + Util.d("") + reference +
                Util.d("") + text + Util.d("") + textAll + Util.d("") + reasoning +
                Util.d("") + reasoningAll + Util.d("") + suggestions + Util.d("") + restriction +
                Util.d("") + appKey + ")"
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, counting nulls as 0. For
        // example, if every field is null except a bizSn hashing to 7, the result is 7*31^9, which
        // wraps around as Int arithmetic.
        return ((((((((((id ?: 0) * 31 + (bizSn?.hashCode() ?: 0)) * 31 + (errMsg?.hashCode() ?: 0)) * 31 +
                (reference?.hashCode() ?: 0)) * 31 + (text?.hashCode() ?: 0)) * 31 +
                (textAll?.hashCode() ?: 0)) * 31 + (reasoning?.hashCode() ?: 0)) * 31 +
                (reasoningAll?.hashCode() ?: 0)) * 31 + (suggestions?.hashCode() ?: 0)) * 31 +
                (restriction?.hashCode() ?: 0)) * 31 + (appKey?.hashCode() ?: 0)
    }

    /**
     * The lists are compared by content through ==, so separate list instances with equal elements
     * still match.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CommonSseResult &&
                id == other.id &&
                bizSn == other.bizSn &&
                errMsg == other.errMsg &&
                reference == other.reference &&
                text == other.text &&
                textAll == other.textAll &&
                reasoning == other.reasoning &&
                reasoningAll == other.reasoningAll &&
                suggestions == other.suggestions &&
                restriction == other.restriction &&
                appKey == other.appKey
    }
}
