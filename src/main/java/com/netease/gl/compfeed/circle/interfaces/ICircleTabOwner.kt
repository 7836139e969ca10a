/*
 * Lets a fragment find its nearest enclosing ICircleTabOwner. findOrNull walks up the
 * parentFragment chain recursively and returns the first ancestor that implements the interface,
 * or null when the input is null or the chain ends.
 */
package com.netease.gl.compfeed.circle.interfaces

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel

interface ICircleTabOwner {

    fun performAutoSign()

    fun gameDetailViewModel(): GameDetailViewModel

    fun getVideoTaskCircleHelper(): VideoTaskCircleHelper

    companion object {
        @JvmStatic
        fun findOrNull(fragment: Fragment?): ICircleTabOwner? {
            if (fragment == null) return null

            // The starting fragment itself is never checked, only its ancestors; a fragment that
            // implements ICircleTabOwner gets an ancestor back, not itself.
            val parent = fragment.parentFragment
            return when {
                parent is ICircleTabOwner -> parent
                parent != null -> findOrNull(parent)
                else -> null
            }
        }
    }
}
