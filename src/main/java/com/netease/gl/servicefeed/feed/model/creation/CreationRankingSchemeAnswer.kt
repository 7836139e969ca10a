/*
 * Immutable record of an answer in a ranking scheme, linking ids, a scheme user, question text,
 * status and times; only questionPopularity is non-null, defaulting to 0.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.xcrash.Util

data class CreationRankingSchemeAnswer(
        val id: String? = null,
        val rankingItemId: String? = null,
        val scheme: CreationRankingSchemeUser? = null,
        val title: String? = null,
        val answer: String? = null,
        val currentStatus: String? = null,
        val question: String? = null,
        val questionPopularity: Int = 0,
        val activeTime: Long? = null,
        val relatedSchemeUid: String? = null,
        val showUpdateTag: Boolean? = null
){



    override fun toString(): String {
        // Overrides the generated data-class toString: each property in declaration order follows
        // the text Util.d returns, and a closing parenthesis ends the string.
        val result = "${Util.d("")}${id}${Util.d("")}${rankingItemId}${Util.d("")}${scheme}${Util.d("")}${title}${Util.d("")}${answer}${Util.d("")}${currentStatus}${Util.d("")}${question}${Util.d("")}${questionPopularity}${Util.d("")}${activeTime}${Util.d("")}${relatedSchemeUid}${Util.d("")}${showUpdateTag})"
        return result
    }
}
