/*
 * Wraps one request whose endpoint is Util.d's value followed by operation and whose body is the
 * Gson tree of requestParams, runs it through a GLProtoExecutor, and exposes the outcome as an
 * RxJava Observable. api() and packParams() supply the endpoint and body. Each unpackResults
 * overload passes its payload to nextResult, which keeps it in jsonResult. start() turns a failed
 * result into a GLResultError and otherwise emits jsonResult, while startWithProto() emits the
 * proto unchecked. Apart from nextResult and the nested exception classes, every method first asks
 * PatchProxy, through changeQuickRedirect, and returns its result instead when isSupported is
 * true.
 */
package com.netease.gl.session.fenlaren

import android.annotation.SuppressLint
import io.reactivex.Observable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class FenlaRenOperateProto(
    private val requestParams: Any,
    private val operation: String
) : GLApiProto() {

    /**
     * Holds the last non-null payload given to an unpackResults overload; if none arrives it stays
     * an empty JsonObject, so start() never emits null.
     */
    private var jsonResult: JsonElement = JsonObject()

    companion object {
        // Shared by all instances and passed to each PatchProxy.proxy call in this class.
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun api(): String {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 131892, arrayOf(), String::class.java)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Appending operation lets this one class serve every operation name.
            Util.d("") + operation
        }
    }

    override fun packParams(): JsonElement {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 131893, arrayOf(), JsonElement::class.java)
        return if (patch.isSupported) {
            patch.result as JsonElement
        } else {
            // A new Gson instance rebuilds the tree from requestParams' fields on each call.
            Gson().toJsonTree(requestParams)
        }
    }

    fun start(executor: GLProtoExecutor): Observable<JsonElement>{
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(executor), this, changeQuickRedirect, false, 131890, arrayOf(GLProtoExecutor::class.java), Observable::class.java)
        return if (patch.isSupported) {
            patch.result as Observable<JsonElement>
        } else {
            Rx2Creator.createObservable {
                executor.executeSynchronous(this)
            }.map { result ->
                val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(this, result), null, changeQuickRedirect, true, 131897, arrayOf(FenlaRenOperateProto::class.java, FenlaRenOperateProto::class.java), JsonElement::class.java)
                if (patch.isSupported) {
                    patch.result as JsonElement
                } else {
                    // A failed request ends the stream with the server's result attached
                    if (!result.result.isSuccess) {
                        throw GLResultError(this.result)
                    }
                    // On success this emits what nextResult stored, or the initial empty
                    // JsonObject if every payload was null.
                    result.jsonResult
                }

            }
        }

    }

    /**
     * Unlike start(), this emits the proto without checking its result, so the subscriber must
     * handle failure itself.
     */
    @SuppressLint("CheckResult")
    fun startWithProto(executor: GLProtoExecutor): Observable<FenlaRenOperateProto> {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(executor), this, changeQuickRedirect, false, 131891, arrayOf(GLProtoExecutor::class.java), Observable::class.java)
        return if (patch.isSupported) {
            patch.result as Observable<FenlaRenOperateProto>
        } else {
            Rx2Creator.createObservable {
                executor.executeSynchronous(this)
            }
        }
    }

    /**
     * Each overload lets the base class unpack first, then records the payload, so the last
     * non-null payload of any JSON kind wins.
     */
    override fun unpackResults(results: JsonArray?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 131895, arrayOf(JsonArray::class.java), Void.TYPE)
        if (!patch.isSupported) {
            super.unpackResults(results)
            nextResult(results)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 131894, arrayOf(JsonObject::class.java), Void.TYPE)
        if (!patch.isSupported) {
            super.unpackResults(results)
            nextResult(results)
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 131896, arrayOf(JsonPrimitive::class.java), Void.TYPE)
        if (!patch.isSupported) {
            super.unpackResults(results)
            nextResult(results)
        }
    }

    /**
     * A null payload is ignored and keeps the earlier value, such as the initial empty JsonObject.
     */
    private fun nextResult(results: JsonElement?){
        if (results != null) {
            jsonResult = results
        }
    }


    /**
     * Open so that callers can catch every result error through one type.
     */
    open class GLResultException(message: String) : Exception(message)

    /**
     * Keeps the whole GLProtoResult and uses its message as the exception text, so handlers can
     * read more than the text through getResult().
     */
    class GLResultError(private val result: GLProtoResult) : GLResultException(result.message){
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        }
        fun getResult(): GLProtoResult {
            return result
        }
    }
}
