/*
 * Handles a JS bridge call that removes local images. It parses the request JSON and answers with
 * error 40004 when the image list is null or empty. Otherwise it runs deleteLocalImages on the IO
 * dispatcher and then reports success through the callback. The work runs in a coroutine tied to
 * the fragment's lifecycle, or to the activity's when there is no fragment. Any exception thrown
 * inside that coroutine becomes an error result with code -1.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.bridge.request.RequestRemoveLocalImage
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveLocalImageHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        // The fragment's scope is used first, so the work is cancelled together with the fragment.
        // If neither the fragment nor the activity provides a lifecycle scope, scope is null,
        // nothing is launched and no callback is sent.
        val scope = fragment?.lifecycleScope ?: (context as? LifecycleOwner)?.lifecycleScope
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(-1, throwable.message),
                    object : TypeToken<Result<String?>?>() {})
            )
        }
        scope?.launch(errorHandler) {
            val request = X5WebUtils.string2Request(
                data,
                RequestRemoveLocalImage.REQUEST_TYPE_TOKEN
            )
            // If parsing above or this cast throws, the exception is raised inside the coroutine
            // and reaches errorHandler. The page then gets code -1 with the exception message.
            val requestData = request.data as RequestRemoveLocalImage
            if (requestData.images.isNullOrEmpty()) {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(
                            40004,
                            Util.d("")
                        ),
                        object : TypeToken<Result<String?>?>() {})
                )
                return@launch
            }
            withContext(Dispatchers.IO) {
                deleteLocalImages(request)
            }
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.SUCCESS(),
                    object : TypeToken<Result<String?>?>() {})
            )
        }
    }
}
