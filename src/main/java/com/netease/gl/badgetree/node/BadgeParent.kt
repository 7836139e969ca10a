/*
 * Badge that owns a set of child badges and keeps the link two-way by adding itself to each
 * child's parent set. Adding or removing a child notifies parent observers and the child's
 * observers, then calls onChildChange, which runs the subclass's handleChildChanged before
 * informing parent observers. Actions go to the listener or handleAction first and reach children
 * only when that returns false.
 */
package com.netease.gl.badgetree.node

import com.netease.gl.badgetree.observer.IBadgeParentObserver

abstract class BadgeParent(id: String) : Badge(id) {
    val badgeChildren = mutableSetOf<Badge>()
    private val parentObservers = mutableSetOf<IBadgeParentObserver<BadgeParent>>()

    private fun getChild(id: String): Badge? {
        return badgeChildren.firstOrNull { it.id == id }
    }

    fun getChildren(): Set<Badge> {
        return badgeChildren.toSet()
    }

    fun addChild(child: Badge): Boolean {
        // A child whose id is already present makes add return false, so nothing is linked or
        // notified.
        return if (badgeChildren.add(child)) {
            child.parent.add(this)

            //通知所有观察者
            parentObservers.forEach {
                it.onChildAdd(this)
            }
            child.observers.forEach {
                it.onAdd(child)
            }
            onChildChange(child.id)
            true
        } else {
            false
        }
    }

    fun addChildren(children: Collection<Badge>?): Boolean {
        var res = false
        children?.forEach {
            // addChild is called before the ||, so every element is still added once res is true;
            // the result is true if any was added and false for null or empty input.
            res = addChild(it) || res
        }
        return res
    }

    /**
     * 移除子节点的处理，只能移除子节点，当参数的节点，不是当前的子节点，就不会移除
     */
    fun removeChild(child: Badge): Boolean {
        // Both sides of the link must exist, so a badge that only lists this node as parent is
        // left alone.
        return if (badgeChildren.contains(child) && child.parent.contains(this)) {
            badgeChildren.remove(child)
            child.parent.remove(this)

            child.observers.forEach {
                it.onRemove(child)
            }
            parentObservers.forEach {
                it.onChildRemove(this)
            }
            onChildChange(child.id)

            true
        } else {
            false
        }
    }

    fun removeChild(id: String): Boolean {
        return if (id.isBlank()) {
            false
        } else {
            getChild(id)?.let {
                return removeChild(it)
            }
            false
        }
    }

    fun clearAllChildren(): Boolean {
        //遍历所有子节点，让其remove这节点
        val iterator = badgeChildren.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next()
            child.parent.remove(this)
            child.observers.forEach { o ->
                o.onRemove(child)
            }

            parentObservers.forEach { o ->
                o.onChildRemove(this)
            }
            onChildChange(child.id)
            //执行移除的操作
            iterator.remove()
        }
        return true
    }

    abstract fun handleChildChanged(childId: String)

    fun onChildChange(childId: String) {
        handleChildChanged(childId)
        parentObservers.forEach { observer ->
            observer.onChildChange(childId, this)
        }
    }

    fun addParentObserver(observer: IBadgeParentObserver<BadgeParent>): Boolean {
        return parentObservers.add(observer)
    }

    fun removeParentObserver(observer: IBadgeParentObserver<*>): Boolean {
        return parentObservers.remove(observer)
    }

    fun removeParentObservers() {
        parentObservers.clear()
    }

    fun hasChildren(): Boolean {
        return badgeChildren.isNotEmpty()
    }

    final override fun onAction(action: String) {
        //动作未被处理时才分发给子节点
        val res = onActionListener?.invoke(action) ?: handleAction(action)
        observers.forEach {
            it.onAction(action, this)
        }
        if (!res) {
            dispatchAction(action)
        }
    }

    fun dispatchAction(action: String) {
        badgeChildren.forEach {
            it.onAction(action)
        }
    }

}
