/*
 * Batches recent-contact lists through NotifyHelper using the given period, then flattens each
 * group of collected batches into one list. Separately, shouldCache throttles caching with a call
 * counter and a timestamp kept on the instance. process hands the batch list to mergeSources, and
 * shouldCache reads and rewrites count and time on every call.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.util.NotifyHelper

class RefreshRecentContactHelper(val period: Long) : NotifyHelper<List<RecentContact>, List<RecentContact>?>(period) {
    override fun process(list: List<List<RecentContact>>?): List<RecentContact>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 6208, arrayOf<Class<*>>(List::class.java), Any::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<RecentContact>?
        }
        return mergeSources(list)
    }

    private fun mergeSources(source: List<List<RecentContact>>?): List<RecentContact>? {
        val result: List<RecentContact>?
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 6207, arrayOf<Class<*>>(List::class.java), List::class.java)
        if (proxyResult.isSupported) {
            result = proxyResult.result as List<RecentContact>?
        } else {
            if (source == null) {
                result = null
            } else {
                // Batches are appended in order with no deduplication, so a contact that appears
                // in two batches is listed twice; for example, [a, b] and [b] give [a, b, b]. A
                // null batch list gives null, and an empty one gives an empty list.
                val resultList = arrayListOf<RecentContact>()
                val map = hashMapOf<String, RecentContact>()
                source.forEach {
                    resultList.addAll(it)
                }
                result = resultList
            }
        }
        return result
    }

    private var count = 0
    private var time = 0L
    private val SHOULD_CACHE_COUNT = 2

    // True once SHOULD_CACHE_COUNT calls have come within 1500 ms of each other
    fun shouldCache(): Boolean {
        val result: Boolean
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6206, arrayOf<Class<*>>(), Boolean::class.java)
        if (proxyResult.isSupported) {
            result = proxyResult.result as Boolean
        } else {
            // Example: calls at 0, 1000 and 2000 ms return false, false, true. A true result does
            // not refresh time, so later calls keep returning true until more than 1500 ms have
            // passed since the last false call; after that the count restarts at 1.
            val t = this.time
            if (t == 0L || System.currentTimeMillis() - t > 1500L) {
                count = 1
                time = System.currentTimeMillis()
                result = false
            } else {
                if (count < SHOULD_CACHE_COUNT) {
                    count += 1
                    time = System.currentTimeMillis()
                    result = false
                } else {
                    result = true
                }
            }
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
