package com.netease.cloudmusic.module.reactnative.rpc

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage

/**
 * The RPC native module of an RN page: told of the page's fragment, and dispatches messages to the
 * native handlers.
 */
interface INativeRpcModule {
    fun onFragmentAttached(fragment: Fragment)

    fun dispatchRpcMessage(message: NativeRpcMessage)
}
