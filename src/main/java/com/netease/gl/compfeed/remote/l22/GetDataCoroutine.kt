/*
 * Suspending wrapper that hands the given context to L22RemoteUpdateManager.fetchData.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context

/**
 * Description:  挂起函数 拉取数据
 */
internal suspend fun getDataCoroutine(context: Context): Unit { // 声明为挂起函数
    L22RemoteUpdateManager.fetchData(context)
}
