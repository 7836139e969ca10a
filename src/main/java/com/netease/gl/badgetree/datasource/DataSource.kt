/*
 * Base badge source: subclasses report a dot and a count, and call onDataChange when their state
 * changes, which forwards to the single registered callback.
 */
package com.netease.gl.badgetree.datasource

/**
 * 数据源
 */
abstract class DataSource{

    /**
     * [DataSource]的child必须实现，返回是否显示dot
     */
    abstract fun hasDot() : Boolean?

    /**
     * 自己设置dot
     */
    abstract fun setDot(dot: Boolean)

    /**
     * 自己设置num
     */
    abstract fun setNum(num: Int)

    /**
     * Assigning replaces any previous listener; while null, onDataChange does nothing.
     */
    var onDataChangeCallback: (() -> Unit)? = null

    /**
     * 只负责代理调用[onDataChangeCallback]
     */
    fun onDataChange(): Unit? {
        return onDataChangeCallback?.invoke()
    }

    /**
     * 返回count
     */
    abstract fun toCount() : Int

}
