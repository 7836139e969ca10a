/*
 * Abstract badge node whose count and dot state come from subclasses, linked upward to any number
 * of BadgeParent nodes and outward to observers. onChange tells each parent via onChildChange,
 * then each observer; onAction runs the listener or handleAction before notifying observers.
 * Equality and hash use only id, so sets treat badges with the same id as one.
 */
package com.netease.gl.badgetree.node

import com.netease.gl.badgetree.observer.IBadgeObserver

/**
 * 基础Badge项目
 */
abstract class Badge(val id: String) {
    /**
     * 使用Set防止重复添加
     */
    val parent = mutableSetOf<BadgeParent>()

    private val _observers = mutableSetOf<IBadgeObserver<Badge>>()

    /**
     * 对外暴露只读的观察者集合
     */
    val observers = _observers as Set<IBadgeObserver<Badge>>

    /**
     * 动作监听
     */
    var onActionListener: ((action: String) -> Boolean)? = null

    abstract fun getCount(): Int

    abstract fun hasDot(): Boolean

    fun getStatus(): Pair<Int, Boolean> {
        return Pair(getCount(), hasDot())
    }

    abstract fun setNum(num: Int)

    abstract fun setDot(dot: Boolean)

    fun addParent(badgeParent: BadgeParent): Boolean {
        // Linking goes through the parent so the child set and this parent set are updated
        // together.
        return badgeParent.addChild(this) //通过父节点的addChild完成挂载
    }

    fun hasParent(): Boolean {
        return parent.isNotEmpty()
    }

    fun addObserver(observer: IBadgeObserver<Badge>) {
        _observers.add(observer)
    }

    /**
     * 填写动作的处理
     */
    open fun handleAction(action: String): Boolean {
        return false
    }

    /**
     * 每次增量的更新都要告诉监听者
     */
    open fun onChange() {
        parent.forEach {
            it.onChildChange(id)
        }
        _observers.forEach {
            it.onChange(this)
        }
    }

    open fun onAction(action: String) {
        //如果这个地方实现了这个回调，就不需要要handleAction接口，否则就要
        onActionListener?.invoke(action) ?: handleAction(action)
        _observers.forEach {
            it.onAction(action, this)
        }
    }

    fun removeObserver(observer: IBadgeObserver<*>): Boolean {
        return _observers.remove(observer)
    }

    fun removeObservers() {
        _observers.clear()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Badge) {
            other.id == id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
