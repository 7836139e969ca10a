/*
 * Answers a page's question about which square ids pass VideoWelfareEntranceHelper's video-stream
 * check. It parses the request JSON, checks each id in turn and returns all the per-id flags in
 * one SUCCESS result. If the parsed request, its data or its list is null, it returns ERROR with
 * code 40004 instead.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestStreamingWelfareSwitch
import com.netease.gl.serviceh5.jssdk.bean.result.ResultStreamingWelfareSwitch
import com.netease.gl.serviceh5.jssdk.bean.result.StreamingWelfareSwitch
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class StreamingWelfareSwitchHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request =
            X5WebUtils.string2Request(data, RequestStreamingWelfareSwitch.REQUEST_TYPE_TOKEN)
        // One null check covers three cases: an unparsable request, missing data and a missing
        // list. An empty list still passes and yields SUCCESS with an empty result list.
        if (request?.data?.squareList != null) {
            val switchList = mutableListOf<StreamingWelfareSwitch>()
            // Entries keep the input order, one per id, so duplicate ids give duplicate entries;
            // for example, [3, 3] yields two entries for id 3.
            request.data!!.squareList!!.forEach {
                val hasValue = VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(it)
                switchList.add(
                    StreamingWelfareSwitch(
                        squareId = it,
                        switch = hasValue
                    )
                )
            }
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.SUCCESS(ResultStreamingWelfareSwitch(switchList)),
                    ResultStreamingWelfareSwitch.RESULT_TYPE_TOKEN
                )
            )
        } else {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(40004, Util.d(""), ""),
                    object : TypeToken<Result<String>>() {}
                )
            )
        }
    }
}
