/*
 * Numbers string keys in the order they are added, so a lower number means an earlier key; both
 * methods share one counter and one map.
 */
package com.netease.gl.business.componentview

import com.meituan.robust.PatchProxy

class TipsViewPriority {

    private var currentPriority: Int = 0
    private val priorityMap: MutableMap<String, Int> = mutableMapOf()

    fun addItem(key: String) {
        if (PatchProxy.proxy(arrayOf(key),this,changeQuickRedirect,false,4462, arrayOf(
                String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Post-increment stores the old value, so the first key gets 0; re-adding a key gives it a
        // new, larger number, e.g. add a, b, a leaves a=2, b=1.
        priorityMap[key] = currentPriority++
    }

    fun getPriority(key: String): Int {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 4463, arrayOf(String::class.java), Int::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A key that was never added yields -1, which is below any number handed out.
        return priorityMap[key] ?: -1
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
