/*
 * Declares main-thread callbacks fired on a parent node when a child is added, removed or changed,
 * each with an empty default.
 */
package com.netease.gl.badgetree.observer

import androidx.annotation.MainThread
import com.netease.gl.badgetree.node.BadgeParent

interface IBadgeParentObserver<T : BadgeParent> {
    @MainThread
    fun onChildAdd(parent: T) {
    }

    @MainThread
    fun onChildRemove(parent: T) {
    }

    @MainThread
    fun onChildChange(id: String, parent: T) {
    }
}
