/*
 * Shows a network error toast for each Unit emitted by the collected Flow. requireContext throws
 * if the fragment is detached at that moment.
 */
package com.netease.gl.compfeed.aiassistant

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理网络错误事件
 */
private class NetworkErrorCollector(private val fragment: AIAssistantFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        showNetworkError()
    }

    private fun showNetworkError() {
        ToastUtil.show(fragment.requireContext(), R.string.network_error__please_try_again_later)
    }
}
