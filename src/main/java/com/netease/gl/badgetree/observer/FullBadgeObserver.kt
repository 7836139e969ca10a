/*
 * Implements both the node observer and the parent observer with empty bodies. A subclass
 * overrides only the callbacks it needs and can be registered for either kind of event.
 */
package com.netease.gl.badgetree.observer

import com.netease.gl.badgetree.node.Badge
import com.netease.gl.badgetree.node.BadgeParent

/**
 * 同时观察结点与父结点的空实现，子类按需覆写
 */
internal open class FullBadgeObserver<C : Badge, P : BadgeParent> : IBadgeObserver<C>,
    IBadgeParentObserver<P> {
    override fun onAdd(badge: C) {
    }

    override fun onChange(badge: C) {
    }

    override fun onAction(action: String, badge: C) {
    }

    override fun onChildAdd(parent: P) {
    }

    override fun onChildRemove(parent: P) {
    }

    override fun onChildChange(id: String, parent: P) {
    }

    override fun onMerge(badge: C) {
        // Calls the interface default, which is also empty, so a merge does nothing unless a
        // subclass overrides it.
        super.onMerge(badge)
    }

    override fun onRemove(badge: C) {
    }
}
