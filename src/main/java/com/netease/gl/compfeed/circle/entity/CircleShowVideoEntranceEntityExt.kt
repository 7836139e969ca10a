/*
 * Pairs a nullable selection mode with a nullable list of squares, and compares and hashes
 * instances by those two values.
 */
package com.netease.gl.compfeed.circle.entity

data class CircleShowVideoEntranceEntityExt(
    val selectionMode: Int?,
    val squares: List<Square>?
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is CircleShowVideoEntranceEntityExt &&
                    selectionMode == other.selectionMode &&
                    squares == other.squares
        }
    }

    override fun hashCode(): Int {
        // A null counts as 0, so mode 2 with null squares hashes to 2*31+0 = 62, and equal
        // instances always give equal hashes.
        return (selectionMode?.hashCode() ?: 0) * 31 +
                (squares?.hashCode() ?: 0)
    }
}
