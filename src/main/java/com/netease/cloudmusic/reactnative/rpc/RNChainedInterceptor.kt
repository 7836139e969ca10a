/*
 * Runs one RPC message through a list of interceptors, one at a time, in the order they were
 * added. Each interceptor gets a callback. Calling onNext passes the message to the next
 * interceptor on the same iterator. Calling onComplete or onError ends the chain and goes straight
 * to the caller. If every interceptor calls onNext, the caller gets the original message back
 * unchanged. Each dispatch walks the live list with a new iterator.
 */
package com.netease.cloudmusic.reactnative.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcCallback
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor

import java.util.LinkedList

/**
 * RN 拦截器链
 */

class RNChainedInterceptor {
    /**
     * If the list changes while a dispatch is still waiting on an interceptor, the pending
     * iterator's next call fails fast with ConcurrentModificationException.
     */
    private val interceptorList: LinkedList<NativeRpcInterceptor> = LinkedList()

    /**
     * 依次交给拦截器处理该rpc请求，拦截器回调onNext时交给下一个拦截器，
     * 全部走完后调用callback的onComplete
     */
    private fun next(message: NativeRpcMessage, iterator: Iterator<NativeRpcInterceptor>, callback: NativeRpcCallback) {
        // With an empty list, onComplete fires at once with the untouched message. Example: three
        // interceptors that all call onNext reach this branch after the third one.
        if (iterator.hasNext()) {
            iterator.next().intercept(message, object : NativeRpcCallback {
                override fun onNext() {
                    // The iterator is shared, so each onNext moves the chain forward by exactly
                    // one interceptor.
                    this@RNChainedInterceptor.next(message, iterator, callback)
                }

                override fun onComplete(result: NativeRpcMessage) {
                    // Ending early skips the remaining interceptors, and the result given here
                    // takes the place of the original message.
                    callback.onComplete(result)
                }

                override fun onError(errorCode: Int) {
                    callback.onError(errorCode)
                }
            })
        } else {
            callback.onComplete(message)
        }
    }

    fun addInterceptor(interceptor: NativeRpcInterceptor) {
        interceptorList.add(interceptor)
    }

    fun addInterceptors(interceptors: List<NativeRpcInterceptor>) {
        interceptorList.addAll(interceptors)
    }

    fun clearInterceptors() {
        interceptorList.clear()
    }

    fun dispatch(message: NativeRpcMessage, starterCallback: NativeRpcCallback) {
        // 包装起始回调，把链的结果转交给调用方
        val dispatchCallback = object : NativeRpcCallback {
            override fun onNext() {
                starterCallback.onNext()
            }

            override fun onComplete(result: NativeRpcMessage) {
                starterCallback.onComplete(result)
            }

            override fun onError(errorCode: Int) {
                starterCallback.onError(errorCode)
            }
        }
        next(message, interceptorList.iterator(), dispatchCallback)
    }

}
