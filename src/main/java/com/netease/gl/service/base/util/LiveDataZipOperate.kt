/*
 * Merges several LiveData sources through MediatorLiveData so that work runs only after every
 * source has emitted at least once. The vararg form folds emissions into a bitmask and posts it.
 * The typed forms keep one ready flag per source and call the callback with each source's current
 * value on every emission once all flags are set. Typed forms observe the mediator themselves,
 * while the vararg result must be observed by the caller before its sources are watched.
 */
package com.netease.gl.service.base.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataZipOperate {

    /**
     * 本方法可以将多个LiveData 数据的改变，合成一个 Int类型的标志位数据
     * 如果liveDataList有n个，则标志位初始值为 1 shl n（最高位为哨兵位，低n位全为0）
     * 第 i 个 LiveData（从0开始）的值改变后，标志位的第 i 位标志为 1
     * 当 （标志位 + 1） & 标志位 = 0 时，低n位全部为1，则认为所有的LiveData都改变了值，并发送标志位
     *
     * @param liveDataList 需要合并的LiveData
     * @return 所有LiveData都改变过值后，每次改变都会发送当前标志位的LiveData
     */
    @JvmStatic
    fun zipLiveData(vararg liveDataList: LiveData<*>): LiveData<Int> {
        // The mask is shared by all source lambdas and never cleared, so after it fills, every
        // later emission posts again. With three sources it starts at 1000; a partial 1011 plus 1
        // is 1100, which ANDs to 1000 and is skipped. The full 1111 plus 1 is 10000, which ANDs to
        // 0 and is posted.
        var liveLine = 1 shl liveDataList.size
        val result = MediatorLiveData<Int>().apply {
            var index = 0
            liveDataList.forEach {
                // Captures this iteration's index; reading index inside the lambda would see its
                // final value.
                val liveDataIndex = index
                addSource(it) {
                    liveLine = liveLine or (1 shl liveDataIndex)
                    if (((liveLine+1) and liveLine) == 0) {
                        // postValue hands the value to the main thread, so posts made close
                        // together may reach observers as a single value.
                        postValue(liveLine)
                    }
                }
                index++
            }
        }
        return result
    }

    /**
     * 本方法可以将四个LiveData，整合成一个 LiveData（LiveData中不包含数据只起到标记作用）
     * 通过update片段中的代码块可以保证四个LiveData都至少发送过一次数据后才会回调
     * callback 函数中会将各个LiveData的value 返回
     */
    @JvmStatic
    fun <A, B, C, D> zipLiveData(
        owner: LifecycleOwner,
        data: LiveData<A>,
        data1: LiveData<B>,
        data2: LiveData<C>,
        data3: LiveData<D>,
        callback: (A?, B?, C?, D?) -> Unit,
    ) {
        MediatorLiveData<Unit>().apply {
            var ready1 = false
            var ready2 = false
            var ready3 = false
            var ready4 = false
            // The callback reads each source's current value, not the emitted one, so it may
            // receive null even after that source has emitted.
            val update = {
                if (ready1 && ready2 && ready3 && ready4) {
                    callback.invoke(data.value, data1.value, data2.value, data3.value)
                }
            }
            addSource(data) {
                ready1 = true
                update()
            }
            addSource(data1) {
                ready2 = true
                update()
            }
            addSource(data2) {
                ready3 = true
                update()
            }
            addSource(data3) {
                ready4 = true
                update()
            }
            // The empty observer keeps the mediator active for the owner's lifecycle, which makes
            // the sources deliver values; sources that already hold a value emit once it becomes
            // active.
            observe(owner, {})
        }
    }

    /**
     * 详情见上 四个LiveData 的 LiveDataZipOperate.zipLiveData 方法
     * 本方法整合三个 LiveData
     */
    @JvmStatic
    fun <A, B, C> zipLiveData(
        owner: LifecycleOwner,
        data: LiveData<A>,
        data1: LiveData<B>,
        data2: LiveData<C>,
        callback: (A?, B?, C?) -> Unit,
    ) {
        MediatorLiveData<Unit>().apply {
            var ready1 = false
            var ready2 = false
            var ready3 = false
            val update = {
                if (ready1 && ready2 && ready3) {
                    callback.invoke(data.value, data1.value, data2.value)
                }
            }
            addSource(data) {
                ready1 = true
                update()
            }
            addSource(data1) {
                ready2 = true
                update()
            }
            addSource(data2) {
                ready3 = true
                update()
            }
            // Same lifecycle binding as the four-source form.
            observe(owner, {})
        }
    }

    /**
     * 详情见上 四个LiveData 的 LiveDataZipOperate.zipLiveData 方法
     * 本方法整合两个 LiveData
     */
    @JvmStatic
    fun <A, B> zipLiveData(
        owner: LifecycleOwner,
        data: LiveData<A>,
        data1: LiveData<B>,
        callback: (A?, B?) -> Unit,
    ) {
        MediatorLiveData<Unit>().apply {
            var ready1 = false
            var ready2 = false
            val update = {
                if (ready1 && ready2)
                    callback.invoke(data.value, data1.value)
            }
            addSource(data) {
                ready1 = true
                update()
            }
            addSource(data1) {
                ready2 = true
                update()
            }
            // Same lifecycle binding as the four-source form.
            observe(owner, {})
        }
    }
}
