/*
 * Registers two JavaScript bridge handlers with the H5 SDK: one puts an app widget on the home
 * screen and the other reports which preset widgets are already there. registerHandlers runs both
 * registrations. Each handler turns the incoming data string into a typed request with
 * X5WebUtils.string2Request and checks it. It then replies through the CallBackFunction with a
 * Result that X5WebUtils.result2String turns into a string, either SUCCESS with a payload or ERROR
 * with a numeric code. Widget work goes through AppWidgetHelper and PinAppWidgetHelper, and
 * asynchronous results are delivered on the main thread before the reply is sent.
 */
package com.netease.gl.serviceappwidget.jssdk

import android.app.Activity
import android.os.Build
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.RomUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.AppWidgetHelper
import com.netease.gl.serviceappwidget.custom.PinAppWidgetHelper
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.serviceappwidget.model.ResultAddWidgetToDesktop
import com.netease.gl.serviceappwidget.model.ResultCheckPresetWidget
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import de.MainThreadPoster

/**
 * Stateless singleton; each handler is an anonymous GlBridgeHandlerWrapper created at
 * registration, so calling registerHandlers again registers fresh instances.
 */
object WebHandlerRegister {

    /**
     * Entry point; the add handler is registered first, then the check handler.
     */
    fun registerHandlers() {
        registerAddWidgetToDesktop()
        registerCheckPresetWidgetAddedToDeskTop()
    }

    /**
     * Checks run in a fixed order, and the first failing check sends its error and returns:
     * missing data gives 40004, unsupported size 40008, system below API 31 40032. After that, an
     * existing widget is updated or a new pin is requested.
     */
    private fun registerAddWidgetToDesktop() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object :
            GlBridgeHandlerWrapper(Util.d("")) {
            override fun handle(
                targetCompatWebView: X5JsWebView,
                context: Activity,
                fragment: Fragment?,
                data: String,
                function: CallBackFunction
            ) {
                // The result is nullable and so is its data, which is why both are tested together
                // next.
                val request =
                    X5WebUtils.string2Request(data, RequestAddWidget.REQUEST_TYPE_TOKEN)
                if (request?.data == null) {
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.ERROR(
                                40004,
                                Util.d("")
                            ), object : TypeToken<Result<Any>>() {}
                        )
                    )
                    return
                }
                // Only the size field decides support here; data is cast because the parsed
                // request's data is not typed as RequestAddWidget.
                if (!AppWidgetHelper.isSupportByType((request.data as RequestAddWidget?)?.size)) {
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.ERROR(
                                40008,
                                Util.d("")
                            ), object : TypeToken<Result<Any>>() {}
                        )
                    )
                    return
                }
                // Because this runs after the size check, an unsupported size reports 40008 even
                // on a system older than Android 12 (API 31).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.ERROR(
                                40032,
                                Util.d("")
                            ), object : TypeToken<Result<Any>>() {}
                        )
                    )
                    return
                }
                val reqData = request.data as RequestAddWidget?
                if (!reqData?.systemWidgetId.isNullOrEmpty()) {
                    try {
                        // The string is non-empty here, so the -1 fallback is not reached through
                        // null; "-1" itself parses to -1. A non-numeric value such as "abc" throws
                        // and lands in the catch below.
                        val widgetId =
                            (request.data as RequestAddWidget).systemWidgetId?.toInt() ?: -1
                        AppWidgetHelper.updateAppWidget(
                            context,
                            (request.data as RequestAddWidget).widgetId,
                            widgetId,
                            (request.data as RequestAddWidget?)?.size
                        )
                        // updateAppWidget has already run by the time -1 is tested; the page then
                        // gets 40021 with an empty message.
                        if (widgetId == -1) {
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        40021,
                                        ""
                                    ), object : TypeToken<Result<Any>>() {}
                                )
                            )
                            return
                        }
                        function.onCallBack(
                            X5WebUtils.result2String(
                                Result.SUCCESS(ResultAddWidgetToDesktop(true)),
                                ResultAddWidgetToDesktop.RESULT_TYPE_TOKEN
                            )
                        )
                        return
                    } catch (e: Exception) {
                        function.onCallBack(
                            X5WebUtils.result2String(
                                Result.ERROR(
                                    40021,
                                    ""
                                ), object : TypeToken<Result<Any>>() {}
                            )
                        )
                        return
                    }
                }

                // Both branches request a pin with the same size and widgetId and observe on the
                // main thread. They differ only in how they map outcomes: this one maps unknown
                // codes to 40021 and passes no error consumer to subscribe.
                if (RomUtil.isMiui()) {
                    PinAppWidgetHelper.requestPinAppWidget(
                        context,
                        type = (request.data as RequestAddWidget?)?.size,
                        widgetId = (request.data as RequestAddWidget?)?.widgetId
                    )
                        .observeOn(MainThreadPoster.mainThread())
                        .subscribe {
                            function.onCallBack(
                                when (it) {
                                    // The helper's emitted integer is matched directly: 40036 is
                                    // echoed back as an error, 200 becomes SUCCESS(true), and any
                                    // other value falls to the else branch.
                                    40036 -> X5WebUtils.result2String(
                                        Result.ERROR(
                                            40036,
                                            Util.d("")
                                        ), object : TypeToken<Result<Any>>() {}
                                    )
                                    200 -> X5WebUtils.result2String(
                                        Result.SUCCESS(ResultAddWidgetToDesktop(true)),
                                        ResultAddWidgetToDesktop.RESULT_TYPE_TOKEN
                                    )
                                    else -> X5WebUtils.result2String(
                                        Result.ERROR(
                                            40021,
                                            Util.d("")
                                        ), object : TypeToken<Result<Any>>() {}
                                    )
                                }
                            )
                        }
                    // Ends the handler so the pin request is not sent a second time by the path
                    // below.
                    return
                }
                // On this path, unknown result codes and stream errors both reply with 40037.
                PinAppWidgetHelper.requestPinAppWidget(
                    context,
                    type = (request.data as RequestAddWidget?)?.size,
                    widgetId = (request.data as RequestAddWidget?)?.widgetId
                )
                    .observeOn(MainThreadPoster.mainThread())
                    .subscribe(
                        { integer ->
                            function.onCallBack(
                                when (integer) {
                                    // Same as the branch above: 40036 is passed through unchanged
                                    // and 200 means success.
                                    40036 -> X5WebUtils.result2String(
                                        Result.ERROR(
                                            40036,
                                            Util.d("")
                                        ), object : TypeToken<Result<Any>>() {}
                                    )
                                    200 -> X5WebUtils.result2String(
                                        Result.SUCCESS(ResultAddWidgetToDesktop(true)),
                                        ResultAddWidgetToDesktop.RESULT_TYPE_TOKEN
                                    )
                                    else -> X5WebUtils.result2String(
                                        Result.ERROR(
                                            40037,
                                            Util.d("")
                                        ), object : TypeToken<Result<Any>>() {}
                                    )
                                }
                            )
                        },
                        {
                            // Error consumer: any throwable from the pin request becomes 40037, so
                            // a failing stream still answers the page.
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(
                                        40037,
                                        Util.d("")
                                    ), object : TypeToken<Result<Any>>() {}
                                )
                            )
                        }
                    )
            }

        })
    }

    /**
     * Replies with the subset of requested preset widgets found by
     * AppWidgetHelper.isWidgetExistResult, or with an error code.
     */
    private fun registerCheckPresetWidgetAddedToDeskTop() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(object : GlBridgeHandlerWrapper(Util.d("")) {
            override fun handle(
                targetCompatWebView: X5JsWebView,
                context: Activity,
                fragment: Fragment?,
                data: String,
                function: CallBackFunction
            ) {
                // If the parse yields null or null data, the let block is skipped and control
                // reaches the 40004 reply at the end.
                X5WebUtils.string2Request(
                    data,
                    RequestCheckPresetWidgetAddedToDesktop.REQUEST_TYPE_TOKEN
                )?.data?.let {
                    // Same Android 12 gate as the add handler; this return leaves handle, not just
                    // the let block.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        function.onCallBack(
                            X5WebUtils.result2String(
                                Result.ERROR(
                                    40032,
                                    Util.d("")
                                ), object : TypeToken<Result<Any>>() {}
                            )
                        )
                        return
                    }
                    // The list may be null and is passed on unchanged; the shown code does not
                    // check it.
                    val presetWidgetIdList =
                        (it as RequestCheckPresetWidgetAddedToDesktop?)?.presetWidgetIdList
                    // Filled only on the success path, right before callback runs.
                    val result = ArrayList<ResultAddWidget>()

                    // The lambda serializes result at the moment it is invoked, so it must run
                    // after addAll or the page would get an empty list.
                    val callback = {
                        function.onCallBack(
                            X5WebUtils.result2String(
                                Result.SUCCESS(
                                    ResultCheckPresetWidget(result)
                                ),ResultCheckPresetWidget.RESULT_TYPE_TOKEN)
                        )
                    }

                    // The lookup runs on the IO scheduler and its outcome is observed on the main
                    // thread through the observableIoToMain transformer.
                    AppWidgetHelper.isWidgetExistResult(context, presetWidgetIdList)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({ protoResult ->
                            if (!protoResult.isSuccess || protoResult.specific == null) {
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(
                                            protoResult.result?.code ?: -1,
                                            protoResult.result?.message ?: ""
                                        ), object : TypeToken<Result<Any>>() {}
                                    )
                                )
                                // Leaves only the subscribe lambda, skipping addAll and callback.
                                return@subscribe
                            }
                            // Copies the payload into result; the ResultCheckPresetWidget built in
                            // callback wraps that list.
                            result.addAll(protoResult.specific)
                            callback.invoke()
                        }, {
                            // A stream error replies with 40001.
                            function.onCallBack(
                                X5WebUtils.result2String(
                                    Result.ERROR(40001, Util.d("")),
                                    object : TypeToken<Result<Any>>() {}
                                )
                            )
                        })
                    // The reply comes asynchronously after handle returns; this return keeps the
                    // 40004 fallback below from also firing.
                    return
                }

                // Reached only when the request or its data could not be parsed.
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(
                            40004,
                            Util.d("")
                        ), object : TypeToken<Result<Any>>() {}
                    )
                )
            }
        })
    }
}
