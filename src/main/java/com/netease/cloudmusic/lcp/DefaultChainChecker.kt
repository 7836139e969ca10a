/*
 * Tracks one chain of page names and marks it invalid in three cases: it grows past the allowed
 * depth, it reaches that depth without the main page, or a measured duration exceeds maxTime.
 * DefaultChainChecker passes page additions, validity queries, invalidation and callback changes
 * to one lazily created AtomData. That AtomData owns the page list and an AtomicBoolean flag,
 * which only ever goes from valid to invalid.
 */
package com.netease.cloudmusic.lcp

import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 页面单链路检查工具
 * @param count 页面链路总层数,一般为2
 * @param page 页面名称
 * @param callback 回调的
 */
class DefaultChainChecker(
    val count: Int,
    val page: String,
    val maxTime:Long,
    val callback: AtomData.InvalidCallback? = null
) {

    /**
     * 单链路对象
     */
    val data: AtomData by lazy { AtomData(count, page, callback) }

    fun addPage(name: String) {
        data.addPage(name)
    }

    /**
     * @return true 超时
     */
    fun checkTimeout(duration:Long): Boolean{
        // Only a duration strictly greater than maxTime counts. With maxTime 30000, a duration of
        // 30000 passes, while 30001 times out and invalidates the chain.
        val isTimeout = duration > maxTime
        if (isTimeout){
            setInvalid()
        }
        return isTimeout
    }

    fun isValid(): Boolean {
        return data.isValid
    }

    /**
     * Goes through the lazy data property, so calling this first also creates the AtomData; the
     * new callback replaces any callback passed to the constructor.
     */
    fun setCallBack(callback:AtomData.InvalidCallback){
        data.callback = callback
    }

    fun setInvalid() {
        data.setInvalid()
    }

    /**
     *单链路的数据对象
     *@param maxActivity 最大允许的链路层数
     *@param mainPageName 主页的名称(必须)
     */
    class AtomData(
        private val maxActivity: Int,
        private val mainPageName: String,
        var callback: InvalidCallback? = null
    ) {
        private val invalid = AtomicBoolean(false)
        private val pageList: ArrayList<String> = arrayListOf()

        /**
         * 非线程安全,必须由addPage栈来触发
         */
        private fun checkStatus(): Boolean {
            // && binds tighter than ||. With maxActivity 2, a third page always invalidates the
            // chain, and exactly two pages invalidate it unless one of them equals mainPageName.
            if (pageList.size > maxActivity || pageList.size == maxActivity && !pageList.contains(mainPageName)) {
                setInvalid()
            }
            DebugLogUtils.log("", "DefaultChainChecker -- checkStatus invalid = ${invalid.get()}")
            return invalid.get()
        }


        fun addPage(name: String) {
            // Locks on this AtomData so that the append and the size check in checkStatus happen
            // together, since checkStatus takes no lock of its own.
            synchronized(this) {
                pageList.add(name)
                checkStatus()
            }
        }

        val isValid: Boolean
            get() = !invalid.get()

        fun setInvalid() {
            //防重操作
            if (isValid) {
                DebugLogUtils.log("RNStartUpDelegateDefault", "DefaultChainChecker -- real set invalid")
                // The flag is set before the callback runs, so a callback that reads isValid
                // already sees false.
                invalid.set(true)
                callback?.onInvalid()
            }
        }

        /**
         * 链路是无效结果的回调
         */
        interface InvalidCallback {
            fun onInvalid()
        }

    }

}
