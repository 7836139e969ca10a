/*
 * Answers a web bridge call by reporting one Boolean flag per requested type key back to the page.
 * It picks the fragment's lifecycle scope, or else the activity's scope when the activity is a
 * LifecycleOwner, and launches a coroutine there. The coroutine parses the JSON data into an
 * IncentiveSignInRequest, fills a map keyed by type and sends it back as a success result through
 * the callback. Exceptions thrown in the coroutine go to SignInReminderExceptionHandler together
 * with the same callback.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.bridge.request.IncentiveSignInRequest
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleSignInDialogABTestHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction,
    ) {
        // When PatchProxy reports the call as supported, the whole body below is skipped.
        if (PatchProxy.proxy(
                arrayOf(
                    targetCompatWebView,
                    context,
                    fragment,
                    data,
                    function
                ), this, changeQuickRedirect, false, 25150,
                arrayOf(
                    X5JsWebView::class.java,
                    Activity::class.java,
                    Fragment::class.java,
                    String::class.java,
                    CallBackFunction::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Every branch below either assigns this or returns, so it is never read unassigned.
        lateinit var lifecycleScope: LifecycleCoroutineScope
        if (fragment != null) {
            lifecycleScope = fragment.lifecycleScope
        } else {
            val owner = context as? LifecycleOwner
            if (owner != null) {
                lifecycleScope = owner.lifecycleScope
            } else {
                // With no fragment and an activity that is not a LifecycleOwner, the callback is
                // never invoked.
                return
            }
        }
        // The coroutine is cancelled with its lifecycle owner, and in that case no result is sent.
        lifecycleScope.launch(SignInReminderExceptionHandler(CoroutineExceptionHandler.Key, function)) {
            val request: Request<IncentiveSignInRequest>? =
                X5WebUtils.string2Request(data, IncentiveSignInRequest.TYPE_TOKEN)
            // A null request or null data leaves the map empty, so an empty success result is
            // still returned.
            val squareId = request?.data?.squareId
            val map = mutableMapOf<String, Boolean>()
            request?.data?.types?.forEach {
                // Types matching none of the three keys are skipped, and a repeated type
                // overwrites its own entry.
                when (it) {
                    Util.d("") -> {
                        // Runs on the IO dispatcher; the loop suspends until it returns, so the
                        // types are handled one after another.
                        map[it] = withContext(Dispatchers.IO) {
                            isIncentiveSignInDialog()
                        }
                    }
                    Util.d("") -> {
                        map[it] = true
                    }
                    Util.d("") -> {
                        // squareId may be null here when the request carries none.
                        map[it] = IncentiveTaskSwitchHelper.getIsNewTask(squareId)
                    }
                }
            }

            // ResultMapTypeToken supplies the generic map type that result2String needs for
            // serialization.
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.SUCCESS(map),
                    ResultMapTypeToken()
                )
            )
        }

    }

    companion object {
        /**
         * Static field that PatchProxy.proxy reads for this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
