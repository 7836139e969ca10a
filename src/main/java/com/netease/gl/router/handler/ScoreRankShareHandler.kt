/*
 * Handles a score-ranking share link through the auth handling of SupportAuthRouterHandler, with
 * login scene type 3. A non-blank scoreDetailId opens the native score detail page. Otherwise, a
 * non-blank linkId and linkType build an H5 address that the web launcher opens. With neither, or
 * with a null value, nothing happens.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 分值排名-分享协议Handler
 */
class ScoreRankShareHandler : SupportAuthRouterHandler() {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun actionType(): Int {
        return 139
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        val value = params?.value
        if (value != null) {
            val uri = Uri.parse(value)
            val linkId = uri.getQueryParameter(Util.d(""))
            val linkType = uri.getQueryParameter(Util.d(""))
            val inviteCode = uri.getQueryParameter(Util.d(""))
            val scoreDetailId = uri.getQueryParameter(Util.d(""))
            val commentId = uri.getQueryParameter(Util.d(""))
            val subCommentId = uri.getQueryParameter(Util.d(""))
            if (!scoreDetailId.isNullOrBlank()) {
                // inviteCode, commentId and subCommentId are copied onto the start param even when
                // they are null or blank.
                SquareScoreDetailActivity.start(context, ScoreDetailStartParam(scoreDetailId).apply {
                    this.inviteCode = inviteCode
                    this.commentId = commentId
                    this.subCommentId = subCommentId
                })
            } else {

                // 否则拼接H5链接打开
                if (!linkId.isNullOrBlank() &&
                        !linkType.isNullOrBlank()) {
                    // The base part depends on whether buildConfigHelper reports a test build.
                    // linkId, linkType and inviteCode are then joined with fixed separators in
                    // that order.
                    val requestUrl =
                            (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")) +
                                    Util.d("") +
                                    linkId + Util.d("") + linkType + Util.d("") + inviteCode
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, requestUrl)
                }
            }
        }
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }
}
