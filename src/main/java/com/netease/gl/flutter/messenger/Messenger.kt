/*
 * Keeps a registry that maps method names to handlers, runs a handler when a call arrives by name,
 * and reports the outcome through a ResultCallback. Each register overload passes its handler to
 * _register, which stores a Method in the shared methods map. dispatch looks the name up, checks
 * that the params are a map, and wraps them in a MethodRequest. It then runs the handler according
 * to its kind, and it blocks on suspend handlers until they finish. Both register and dispatch are
 * marked for the UI thread, and the map has no locking of its own.
 */
package com.netease.gl.flutter.messenger

import android.util.Log
import androidx.annotation.UiThread
import com.netease.xcrash.Util
import kotlinx.coroutines.runBlocking

object Messenger {
    val tag = javaClass.name
    /**
     * The shared registry, keyed by method name. A later registration under the same name replaces
     * the earlier entry.
     */
    val methods = mutableMapOf<String, Method>()

    /**
     * There are four overloads so that Java callers can pass any of the four handler kinds, and
     * all of them store the handler the same way.
     */
    @JvmStatic
    @UiThread
    fun register(methodName: String, invoke: InvokeWithoutReturn) {
        _register(methodName, invoke)
    }

    @JvmStatic
    @UiThread
    fun register(methodName: String, invoke: InvokeWithReturn) {
        _register(methodName, invoke)
    }

    @JvmStatic
    @UiThread
    fun register(methodName: String, invoke: SuspendInvokeWithoutReturn) {
        _register(methodName, invoke)
    }

    @JvmStatic
    @UiThread
    fun register(methodName: String, invoke: SuspendInvokeWithReturn) {
        _register(methodName, invoke)
    }

    @JvmStatic
    @UiThread
    private fun _register(methodName: String, invoke: Invoke) {

        Log.d(tag, Util.d("") + methodName + Util.d(""))
        // A duplicate name only logs a warning, and the assignment below still overwrites the old
        // handler.
        if (methods.containsKey(methodName)) {

            Log.w(tag, Util.d("") + methodName + Util.d(""))
        }
        methods[methodName] = Method(methodName, invoke)
    }

    @JvmStatic
    @UiThread
    fun dispatch(methodName: String, params: Any?, resultCallback: ResultCallback) {

        Log.d(tag, Util.d("") + methodName + Util.d(""))

        val method = methods[methodName]

        // An unknown name fails at once, before the params are examined.
        if (method == null) {

            val response = MethodResponse.methodNotFound(methodName, Util.d("") + methodName + Util.d(""))

            fail(response, resultCallback)

            return
        }

        // A missing argument counts as an empty parameter map; anything that is not a map is rejected.
        val val_params = if (params == null) emptyMap<String, Any?>() else params as? Map<*, *>

        // A null here means that params was not null but was not a Map either, for example a
        // String or a List.
        if (val_params == null) {

            val response = MethodResponse.methodParamsError(methodName, Util.d(""))

            fail(response, resultCallback)

            return
        }

        // The cast is unchecked, so the key and value types of the map are not verified here.
        @Suppress("UNCHECKED_CAST")
        val methodRequest = (val_params as? Map<String, Any?>)?.let { MethodRequest.make(methodName, it) }

        if (methodRequest == null) {

            val response = MethodResponse.methodParamsError(methodName, Util.d(""))

            fail(response, resultCallback)

            return
        }

        // The handler kind is chosen by type checks in this order, so a handler that implements
        // several of these interfaces runs as the first one that matches. The smart cast lets
        // invoke be called with the matching signature.
        if (method.invoke is InvokeWithoutReturn) {

            try {

                method.invoke.invoke(methodRequest)

                val response = MethodResponse.success(methodName)

                success(response, resultCallback)
            }
            catch (e: Exception) {

                val response = MethodResponse.methodInvokeError(methodName, Util.d(""))

                fail(response, resultCallback)
            }

            return
        }

        if (method.invoke is InvokeWithReturn) {

            try {

                val result = method.invoke.invoke(methodRequest)

                val response = MethodResponse.success(methodName, result)

                success(response, resultCallback)
            }
            catch (e: Exception) {

                val response = MethodResponse.methodInvokeError(methodName, Util.d(""))

                fail(response, resultCallback)
            }

            return
        }

        if (method.invoke is SuspendInvokeWithReturn) {

            try {

                // runBlocking holds the calling thread, which the annotation says is the UI
                // thread, until the suspend handler returns.
                val result = runBlocking {
                    method.invoke.invoke(methodRequest)
                }

                val response = MethodResponse.success(methodName, result)

                success(response, resultCallback)
            }
            catch (e: Exception) {

                val response = MethodResponse.methodInvokeError(methodName, Util.d(""))

                fail(response, resultCallback)
            }

            return
        }

        if (method.invoke is SuspendInvokeWithoutReturn) {

            try {
                runBlocking {
                    method.invoke.invoke(methodRequest)
                }

                val response = MethodResponse.success(methodName)

                success(response, resultCallback)
            }
            catch (e: Exception) {

                val response = MethodResponse.methodInvokeError(methodName, Util.d(""))

                fail(response, resultCallback)
            }

            return
        }

        // This is reached only if the handler is none of the four kinds. The callback is called
        // directly, so this outcome is not logged.
        resultCallback.onFail(MethodResponse.unKnownError(methodName))
    }

    /**
     * The response is logged in its JSON form before it is forwarded, and fail below does the same
     * for failures.
     */
    private fun success(response: MethodResponse, resultCallback: ResultCallback) {

        Log.d(tag, Util.d("") + JsonUtil.toJsonString(response))

        resultCallback.onSuccess(response)
    }

    private fun fail(response: MethodResponse, resultCallback: ResultCallback) {

        Log.d(tag, Util.d("") + JsonUtil.toJsonString(response))

        resultCallback.onFail(response)
    }
}
