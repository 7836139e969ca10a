/*
 * Answers vertical-scroll questions about views: whether anything under a touch point can scroll
 * by dy, and whether a view is at its top or bottom edge. canScroll hit-tests the point and
 * recurses down through nested ViewGroups.
 */
package com.netease.gl.compfeed.comic

import android.view.View
import android.view.ViewGroup

object ComicCollectionGestureDetector {
    // Checks whether v itself (if checkV) or any child under (x, y) can scroll vertically by dy.
    fun canScroll(v: View, checkV: Boolean, dy: Int, x: Int, y: Int): Boolean {
        if (v is ViewGroup) {
            val scrollX = v.getScrollX()
            val scrollY = v.getScrollY()
            val childCount = v.getChildCount()
            // Goes from the last child to the first, so the child drawn on top at the point is
            // tried first.
            for (i in childCount - 1 downTo 0) {
                val child = v.getChildAt(i)
                // Adding the parent's scroll offset puts the point in content coordinates.
                // Subtracting the child's left and top in the recursive call makes it child-local.
                val targetX = x + scrollX
                val targetY = y + scrollY
                if (targetX >= child.left && targetX < child.right &&
                    targetY >= child.top && targetY < child.bottom
                ) {
                    if (canScroll(
                            child, true, dy,
                            targetX - child.left,
                            targetY - child.top
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        // A positive dy checks whether the view can scroll toward its top. When checkV is false,
        // the root's own scrolling is ignored.
        return checkV && v.canScrollVertically(-dy)
    }

    fun isScrolledToBottom(view: View): Boolean {
        // Returns true when the view cannot scroll down any further, including when it cannot
        // scroll at all.
        return !view.canScrollVertically(1)
    }

    fun isScrolledToTop(view: View): Boolean {
        return !view.canScrollVertically(-1)
    }
}
