package com.netease.gl.service.base.bridge

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * 待执行的桥接任务及其对应 WebView 的标识
 */
data class PendingTaskInfo(val taskRef: WeakReference<(FragmentActivity) -> Unit>, val webViewHashCode: Int)
