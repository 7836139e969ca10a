package com.netease.gl.business.home.privateteammessage

import android.util.SparseArray
import android.view.View
import java.util.LinkedList

/**
 * 预先异步加载好的列表项视图，按布局 id 存放，取出一个少一个
 */
class ViewCache {

    private val pools = SparseArray<LinkedList<View>>()

    @Synchronized
    fun getViewPoolAvailableCount(layoutId: Int): Int = pools.get(layoutId)?.size ?: 0

    @Synchronized
    fun putView(layoutId: Int, view: View) {
        val pool = pools.get(layoutId) ?: LinkedList<View>().also { pools.put(layoutId, it) }
        pool.add(view)
    }

    @Synchronized
    fun getView(layoutId: Int): View? = pools.get(layoutId)?.pollFirst()
}
