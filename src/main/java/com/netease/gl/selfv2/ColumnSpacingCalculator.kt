package com.netease.gl.selfv2

import kotlin.math.max

/**
 * The bottom spacing of the self page's columns. The home tab bar floats over the page's bottom,
 * so what scrolls must end above it: the whole content in one column, each column in two.
 */
object ColumnSpacingCalculator {

    class Spacing(
        /** The bottom padding of the page's scroll content. */
        val contentBottomPadding: Int,
        /** The bottom padding of the native column. */
        val nativeBottomPadding: Int,
        /** The bottom padding of the web column's scroll view. */
        val webScrollBottomPadding: Int
    )

    /** The height the tab bar covers at the bottom: the bar, its margin and the bottom inset. */
    fun tabBarTotalHeight(navBarHeight: Int, tabMargin: Int, bottomInset: Int): Int {
        return navBarHeight + tabMargin + max(0, bottomInset)
    }

    /**
     * One column: only the page's scroll content is padded, by the tab bar. Two columns: each
     * column scrolls by itself, so the native one is padded by the tab bar and the web one, which
     * already ends bottomMarginPx above the bottom, by the rest.
     */
    fun compute(dualColumn: Boolean, navBarHeight: Int, tabTotalHeight: Int, bottomMarginPx: Int): Spacing {
        val covered = max(navBarHeight, tabTotalHeight)
        return if (dualColumn) {
            Spacing(0, covered, max(0, covered - bottomMarginPx))
        } else {
            Spacing(covered, 0, 0)
        }
    }

    /** The web column's top gap: down to the navigation bar's bottom, at most maxTopGap. */
    fun webColumnTopGap(barBottomInViewport: Int, maxTopGap: Int): Int {
        return barBottomInViewport.coerceIn(0, max(0, maxTopGap))
    }

    /** The web column's bottom margin: what the content's bottom padding leaves of bottomMarginPx. */
    fun webColumnBottomMargin(bottomMarginPx: Int, contentBottomPadding: Int): Int {
        return max(0, bottomMarginPx - contentBottomPadding)
    }
}
