/*
 * Badge source that carries only a dot flag: setDot stores it, hasDot reads it back, toCount is
 * fixed at zero and setNum does nothing.
 */
package com.netease.gl.badgetree.datasource

/**
 * hasDot [DataSource]实现
 */
class BooleanDataSource : DataSource() {

    private var mHasDot = false
        set(value) {
            // Setting the same value again fires no callback.
            if (field != value) {
                field = value
                onDataChange()
            }
        }


    /**
     * hasDot,没有count
     */
    override fun hasDot(): Boolean {
        return mHasDot
    }

    /**
     * 设置hasDot
     */
    override fun setDot(dot: Boolean){
        mHasDot = dot
    }

    override fun toCount(): Int {
        return 0
    }

    override fun setNum(num: Int) {

    }
}
