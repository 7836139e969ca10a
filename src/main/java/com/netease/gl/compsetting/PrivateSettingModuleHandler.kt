/*
 * Connects React Native bridge calls to the privacy options in the user-info repository. The
 * module handler registers two inner handlers: one reads the option list and one updates a single
 * option. Each answers its rpcMessage through dispatcher.callbackResult, with configSuccess
 * carrying a JSON payload or configError carrying a code and message. The read uses LiveData
 * observed until its first value, and the write uses an Rx stream run on the io scheduler and
 * observed on the main thread. Every handler here accepts only WebType.RN.
 */
package com.netease.gl.compsetting

import androidx.lifecycle.Observer

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.handler.RNInnerHandler as RNRpcInnerHandler
import com.netease.cloudmusic.reactnative.rpc.handler.RNModuleHandler as RNRpcModuleHandler
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.SecrecyItemEntity
import com.netease.xcrash.Util

import org.json.JSONArray
import org.json.JSONObject

class PrivateSettingModuleHandler(dispatcher: RNJSBridgeDispatcher) :
    RNRpcModuleHandler(dispatcher) {
    override fun supportWebType(webType: WebType): Boolean = webType == WebType.RN


    /**
     * Registers each inner handler class in mHandlerClassMap under a key produced by Util.d.
     */
    override fun initHandler() {
        mHandlerClassMap.apply {
            put(Util.d(""), FetchDataHandler::class.java)
            put(Util.d(""), UpdateSettingHandler::class.java)
        }
    }


    internal class FetchDataHandler(val dispatcher: RNJSBridgeDispatcher) :
        RNRpcInnerHandler(dispatcher) {
        override fun supportWebType(webType: WebType): Boolean = webType == WebType.RN

        override fun handleInner(rpcMessage: NativeRpcMessage) {
            // Base handling runs before the repository is queried.
            super.handleInner(rpcMessage)
            val livedata = RepoHelper.getUInfoRepo()?.getSecrecyOptionList()
            // observeForever needs no lifecycle owner, so the observer removes itself on its first
            // value; it replies once and is not left attached.
            livedata?.observeForever(object : Observer<List<SecrecyItemEntity>> {
                override fun onChanged(t: List<SecrecyItemEntity>?) {
                    livedata.removeObserver(this)
                    try {
                        val data = JSONObject()
                        // The list is serialized by JsonUtil and parsed back into a JSONArray. Any
                        // exception there is reported as configError with code -1 and the
                        // exception message, or an empty message when it has none.
                        val arrayData = JSONArray(JsonUtil.toJsonString(t))
                        data.put(Util.d(""), arrayData)
                        dispatcher.callbackResult(NativeRpcResult.configSuccess(rpcMessage, data))
                    } catch (e: Exception) {
                        dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, -1, e.message?:""))
                    }
                }
            })

        }
    }

    internal class UpdateSettingHandler(val dispatcher: RNJSBridgeDispatcher) :
        RNRpcInnerHandler(dispatcher) {
        override fun supportWebType(webType: WebType): Boolean = webType == WebType.RN

        override fun handleInner(rpcMessage: NativeRpcMessage) {
            super.handleInner(rpcMessage)
            // Reads the option key and its new boolean value from the call's params; optString and
            // optBoolean return defaults instead of throwing when a field is missing.
            val key = rpcMessage.params.optString(Util.d(""))
            val optionResult = rpcMessage.params.optBoolean(Util.d(""))

            // When getUInfoRepo() yields null, the safe-call chain stops and no callback is sent
            // for this message.
            RepoHelper.getUInfoRepo()?.setSecrecyOptionResult(key, optionResult, Util.d(""))
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.observers.DisposableObserver<GLResult<Boolean>>() {
                    // Reports the failure with code -1, then disposes so the observer is released.
                    override fun onError(e: Throwable) {
                        dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, -1, e.message?:""))
                        dispose()
                    }

                    override fun onNext(result: GLResult<Boolean>) {

                        // When specific is true, success carries a true flag under a Util.d key;
                        // otherwise the code and message from result.result go back as the error.
                        if (result.specific) {
                            val data = JSONObject().apply {
                                put(Util.d(""), true)
                            }
                            dispatcher.callbackResult(NativeRpcResult.configSuccess(rpcMessage, data))
                        } else {
                            dispatcher.callbackResult(
                                NativeRpcResult.configError(
                                    rpcMessage,
                                    result.result.code,
                                    result.result.message
                                )
                            )
                        }
                    }

                    // The reply was already sent in onNext, so completion only disposes.
                    override fun onComplete() {
                        dispose()
                    }
                })
        }
    }

}
