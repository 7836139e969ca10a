/*
 * Orders video squares for the discovery list. The square whose id equals selectedSquare comes
 * first, squares with a matching entry in tagList come next by descending tag weight, and the rest
 * are ranked by GameCircleHelper checks. compare looks up each side's tag by squareId before
 * applying these rules in that order.
 */
package com.netease.gl.compfeed.discovery.helper

import android.text.TextUtils
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare
import com.netease.gl.serviceuser.bean.PersonalContentTag

class DiscoverVideoComparator(
    val tagList: List<PersonalContentTag>? = null,
    val selectedSquare: String?
) : Comparator<ImmerseVideoSquare> {

    /**
     * Negating weight puts heavier tags first: weights 5 and 2 become -5 and -2, so 5 ranks ahead.
     */
    val comparator = compareBy<PersonalContentTag> { -(it.weight) }

    /**
     * Untagged squares rank 0 to 3 by which check their id passes, and unmatched ids tie at rank
     * 3.
     */
    private val defaultComparator = compareBy<String?> {
        when {
            GameCircleHelper.isXyq(it) -> 0
            GameCircleHelper.isD90(it) -> 1
            GameCircleHelper.isG18(it) -> 2
            else -> 3
        }
    }


    override fun compare(o1: ImmerseVideoSquare?, o2: ImmerseVideoSquare?): Int {
        val squareTag1 = this.tagList?.firstOrNull {
            !it.squareId.isNullOrEmpty() && it.squareId == o1?.squareId
        }
        val squareTag2 = this.tagList?.firstOrNull {
            !it.squareId.isNullOrEmpty() && it.squareId == o2?.squareId
        }
        // If both squares equal selectedSquare, this check runs first and returns -1.
        if (TextUtils.isEmpty(selectedSquare).not() && TextUtils.equals(o1?.squareId, selectedSquare)) {
            return -1
        }
        if (TextUtils.isEmpty(selectedSquare).not() && TextUtils.equals(o2?.squareId, selectedSquare)) {
            return 1
        }
        if (squareTag1 != null && squareTag2 != null) {
            return comparator.compare(squareTag1, squareTag2)
        }
        // An untagged o1 goes after a tagged o2, and two untagged squares fall back to the default
        // rank.
        if (squareTag1 == null) {
            return if (squareTag2 != null) 1 else defaultComparator.compare(o1?.squareId, o2?.squareId)
        }
        // Reached only when o1 is tagged and o2 is not, so o1 goes first.
        return -1

    }
}
