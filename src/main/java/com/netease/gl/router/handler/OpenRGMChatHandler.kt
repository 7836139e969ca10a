/*
 * Opens a chat with a GM account from a route whose extStr holds a JSON map of strings. If the map
 * has a URL, that page opens first. The handler then loads the GM list from the chat-ext repo and
 * starts a Wework session with the matching entry's god uid. The URL launch and the chat lookup
 * are independent, so one route can trigger both.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.netease.gl.api.NimUIKit
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.wework.viewmodel.WeworkMessageViewModel
import com.netease.xcrash.Util

import java.util.HashMap

internal class OpenRGMChatHandler : SupportAuthRouterHandler() {

    private val tag = Util.d("")
    override fun actionType() = 128

    @SuppressLint("CheckResult")
    override fun handleInternal(context: Context, params: GlRouterParams) {
        // If fromJson returns null, the handler stops before opening any page or chat.
        val map = JsonUtil.fromJson<HashMap<String?, String?>>(params.extStr, object : TypeToken<HashMap<String?, String?>>() {
        }) ?: return

        val gmGodUid = map[Util.d("")]
        val url = map[Util.d("")]

        if (!url.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }

        val appKey = map[Util.d("")]
        // With no chat-ext repo, the URL launch above is the only possible effect.
        val chatExtRepo = RepoHelper.getChatExtRepo()
        chatExtRepo?.let {
            WeworkMessageViewModel.requestGmData(it)
                .subscribe({ list ->
                    var tid = ""
                    // Look up by appKey only when no gmGodUid was given
                    if (gmGodUid.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
                        LogUtil.i(tag, Util.d(""))
                        tid = list.find { item -> item.gm?.appKey == appKey }?.getGodUid() ?: ""
                    } else {
                        // This branch also runs when both keys are empty; it then matches entries
                        // whose gm?.gmGodUid equals that null or empty value.
                        LogUtil.i(tag, Util.d(""))
                        tid = list.find { item -> item.gm?.gmGodUid == gmGodUid }?.getGodUid() ?: ""
                    }
                    // No match leaves tid empty, so a toast is shown instead of a chat.
                    if (TextUtils.isEmpty(tid)) {
                        ToastUtil.showToast(context, Util.d(""))
                    } else {
                        startChat(context, tid)
                    }
                }, { _ -> ToastUtil.showToast(context, Util.d("")) })
        }
    }

    /**
     * Starts the Wework session through NimUIKit using the god uid chosen from the GM list.
     */
    private fun startChat(context: Context, grandMasterId: String?) {
        val metaData: MutableMap<String, String?> = HashMap()
        metaData[Util.d("")] = Util.d("")
        NimUIKit.startWeworkSession(context, grandMasterId)
    }
}
