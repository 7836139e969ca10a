/*
 * Bridge handler that opens an image crop page from a web request and reports the crop result back
 * to JavaScript. handle parses and checks the request, then starts the crop page with
 * REQUEST_CODE. onAsyncResult picks out results carrying that code and turns them into a success
 * or error callback. Any error before launch is answered at once from handle. A successful launch
 * is answered only later, so the same CallBackFunction is used across both methods.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.component.bridge.request.RequestOpenImageCropPage
import com.netease.gl.compfeed.component.bridge.result.ResultOpenImageCropPage
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.servicemedia.model.JsImageCropResult
import com.netease.gl.servicemedia.model.JsImageCropStartParam
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class OpenImageCropHandler : GlBridgeHandlerWrapper(Util.d("")) {

    companion object {
        /**
         * Shared by the launch call and onAsyncResult, so any result carrying this code is treated
         * as a crop result.
         */
        private const val REQUEST_CODE = 1002
    }

    /**
     * Returns true, and the success answer comes from onAsyncResult rather than from handle.
     */
    override fun stashCallback(): Boolean = true

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction,
    ) {
        try {
            val request =
                X5WebUtils.string2Request(data, RequestOpenImageCropPage.REQUEST_TYPE_TOKEN)
            val type = request.data.type
            val content = request.data.content
            // A missing size or dimension becomes 0, and a missing aspect becomes 0.0f, so the
            // validity test below only needs to compare against zero.
            val width = request.data.size?.width ?: 0
            val height = request.data.size?.height ?: 0
            val aspect = request.data.aspect ?: 0.0f
            // Neither an aspect ratio nor a complete fixed size was given
            val errorData = aspect <= 0.0f && (width <= 0 || height <= 0)
            // For example, aspect 1.5 with no size passes, and aspect 0 with size 300x200 passes.
            // Aspect 0 with size 300x0 is rejected with error 40002, as is an empty type or
            // content.
            if (type.isNullOrEmpty() || content.isNullOrEmpty() || errorData) {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(40002, Util.d("")),
                        ResultStringTypeToken(),
                    )
                )
                return
            }
            // Width and height are passed even when only aspect was given, in which case both are
            // 0.
            val param = JsImageCropStartParam().apply {
                this.title = request.data.title
                this.type = type
                this.content = content
                this.aspect = aspect
                this.fixWidth = width
                this.fixHeight = height
                this.bizStr = request.data.business
            }
            // On success nothing is sent back here, because the page's result arrives later
            // through onAsyncResult.
            Sdks.serviceMediaSdk.imagePickerLauncher().jsCorpImage(fragment, REQUEST_CODE, param)
        } catch (exception: Exception) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(),
                    ResultStringTypeToken()
                )
            )
        }
    }

    override fun onAsyncResult(
        context: Context,
        fragment: Fragment?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        function: CallBackFunction,
    ): Boolean {
        // Results carrying other request codes go to the base class, so its answer is returned
        // unchanged.
        if (requestCode != REQUEST_CODE) {
            return super.onAsyncResult(
                context,
                fragment,
                requestCode,
                resultCode,
                data,
                function
            )
        }
        if (resultCode == Activity.RESULT_OK) {
            // An OK result without the crop result extra is still reported as error 40002.
            val res = data?.getParcelableExtra<JsImageCropResult>(Util.d(""))
            if (res == null) {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(40002, Util.d("")),
                        ResultStringTypeToken()
                    )
                )
            } else {

                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(
                            ResultOpenImageCropPage().apply {
                                // Crop width and height from the result are packed into a nested
                                // size object in the JavaScript answer.
                                this.imgPath = res.imgPath
                                this.isCropResize = res.isCropResize
                                this.size = ResultOpenImageCropPage.ResultSize(
                                    res.cropWidth,
                                    res.cropHeight
                                )
                            }
                        ),
                        ResultOpenImageCropPage.RESULT_TYPE_TOKEN
                    )
                )
            }
        } else {
            // On cancel or failure, a message from the intent, if present, is sent with code
            // 40002. Otherwise a generic error is sent.
            val msg = data?.getStringExtra(Util.d(""))
            if (msg.isNullOrEmpty()) {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(),
                        ResultStringTypeToken()
                    )
                )
            } else {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(40002, msg),
                        ResultStringTypeToken()
                    )
                )
            }
        }

        // Returning true marks this crop result as consumed after exactly one callback.
        return true
    }
}
