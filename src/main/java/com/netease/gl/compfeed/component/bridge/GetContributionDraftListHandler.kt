/*
 * Answers a bridge request for a user's contribution drafts. The handler reads a creation task id
 * from the payload and scans the locally stored third-party feed entities. It returns one draft
 * entry, built from the entity's traceId, for each entity with that task id whose time has not yet
 * passed. A missing request, data or task id gets error code 40004 instead.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestContributionDraftList
import com.netease.gl.serviceh5.jssdk.bean.result.ContributionDraftList
import com.netease.gl.serviceh5.jssdk.bean.result.ResultContributionDraftList
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 获取用户的草稿列表信息
 */
class GetContributionDraftListHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request = X5WebUtils.string2Request<Any>(data, RequestContributionDraftList.REQUEST_TYPE_TOKEN)
        if(request == null || request.data == null || (request.data as RequestContributionDraftList).creationTaskId == null){
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), ResultStringTypeToken()))
            return
        }
        val list = ArrayList<ContributionDraftList>()
        val id = (request.data as RequestContributionDraftList).creationTaskId
        // If the local list is null, nothing is added and an empty success result is still sent.
        AutoSyncThirdFeedEntityUtils.getLocalList()?.forEach {
            // An entity is kept only if its time is now or later; for example, time 5000 with
            // current time 4000 is kept, and time 3000 is dropped.
            if (it != null && it.taskId != null && it.time != null && it.taskId == id && it.time!! >= System.currentTimeMillis()) {
                list.add(ContributionDraftList(it.traceId, Util.d("")))
            }
        }
        // A success is sent even when no entity matched, so the page receives an empty list rather
        // than an error.
        function.onCallBack(
            X5WebUtils.result2String(
                Result.SUCCESS(
                    ResultContributionDraftList(list)
                ), ResultContributionDraftList.RESULT_TYPE_TOKEN
            )
        )
    }
}
