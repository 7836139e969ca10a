/*
 * Process-wide holder for the latest danmaku strategy, which DanmakuStrategyViewModel reads and
 * updates.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import danmaku.DanmakuStrategy

object StrategyStore {
    private val _strategy = MutableLiveData<DanmakuStrategy>()
    private val strategy: LiveData<DanmakuStrategy> = _strategy

    fun updateStrategy(value: DanmakuStrategy): Boolean {
        // Returns false and emits nothing when the value is unchanged. Setting LiveData.value
        // requires the main thread.
        if (_strategy.value == value) return false
        _strategy.value = value
        return true
    }

    fun getStrategyLiveData(): LiveData<DanmakuStrategy> {
        return strategy
    }

    fun getStrategy(): DanmakuStrategy? {
        return _strategy.value
    }
}
