/*
 * Wraps a JS exception callback. On each error it ends the module's RNHost and removes the module
 * from RNHostManager, then forwards the exception to the original callback.
 */
package com.netease.cloudmusic.reactnative

import java.lang.ref.WeakReference


/**
 * 在发生 js 错误的时候退出当前共享引擎，避免下次加载还使用该引擎
 */
internal class NativeExceptionHandlerNewWrapper(originHandler: Function1<Exception, Unit>?, val moduleName: String, rnHost: RNHost) :
    Function1<Exception,Unit> {

    /**
     * Weak references keep this wrapper from holding the host or the callback alive. If either has
     * been collected, that step is skipped.
     */
    val referenceHost: WeakReference<RNHost> = WeakReference(rnHost)

    val referenceOriginHandler: WeakReference<Function1<Exception, Unit>>? =
        if (originHandler == null) null else WeakReference(originHandler)

    override fun invoke(e: Exception) {
        // 如果还有 js 错误，则马上移出共享容器，防止下次再打开使用
        referenceHost.get()?.finishUnexpected("002")
        RNHostManager.remove(moduleName)

        // 回调上层的异常捕捉逻辑
        referenceOriginHandler?.get()?.invoke(e)
    }
}
