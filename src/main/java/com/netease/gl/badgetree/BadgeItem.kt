/*
 * Items that hold a mutable Badge, a hashCode-based id and a parent id.
 */
package com.netease.gl.badgetree

import com.netease.gl.badgetree.node.Badge

interface BadgeItem {
    var badge: Badge

    fun generateBadgeId(): String = hashCode().toString()

    fun parentId(): String
}
