/*
 * Describes one comic search tab by its label, kind, position, visibility and result count, with a
 * factory for a hidden tab.
 */
package com.netease.gl.servicesearch.bean

import com.netease.xcrash.Util

data class ComicSearchTabEntity(
    val tabName: String = Util.d(""),
    val tabType: String = Util.d(""),
    val position: Int,
    val isVisible: Boolean,
    val resultCount: Int
) {
    companion object {
        const val SEARCH_COMIC = "SEARCH_COMIC"

        /**
         * Builds a hidden tab at the given position with zero results.
         */
        fun invisible(position: Int): ComicSearchTabEntity = ComicSearchTabEntity(
            position = position, isVisible = false, resultCount = 0
        )
    }
}
