/*
 * Declares callbacks for a badge node being added, changed, given a custom action, merged or
 * removed. Each has an empty default body.
 */
package com.netease.gl.badgetree.observer

import androidx.annotation.MainThread
import com.netease.gl.badgetree.node.Badge

/**
 * 红点树对应的结点发生改变
 */
interface IBadgeObserver<T : Badge> {
    /**
     * Every callback here is marked main-thread except onMerge.
     */
    @MainThread
    fun onAdd(badge: T) {
    }

    /**
     * 红点树对应的结点发生改变
     */
    @MainThread
    fun onChange(badge: T) {
    }

    /**
     * 红点树的自定义action
     */
    @MainThread
    fun onAction(action: String, badge: T) {
    }

    /**
     * 该叶子结点被合并
     */
    fun onMerge(badge: T) {
    }

    /**
     * 红点树对应的结点发生改变
     */
    @MainThread
    fun onRemove(badge: T) {
    }
}
