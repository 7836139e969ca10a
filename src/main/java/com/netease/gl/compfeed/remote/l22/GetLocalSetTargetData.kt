/*
 * Reads a cached game config string by key, returning an empty string when the lookup yields null.
 */
package com.netease.gl.compfeed.remote.l22

import com.netease.gl.compfeed.component.Sdks

/**
 * Description:  挂起函数 读取本地设置的目标数据
 */
internal suspend fun getLocalSetTargetData(key: String): String { // 声明为挂起函数
    return Sdks.serviceCacheSdk.gameConfig.getStringBlock(key, "") ?: ""
}
