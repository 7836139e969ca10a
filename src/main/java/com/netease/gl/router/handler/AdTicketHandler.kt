/*
 * Opens an ad page, first trying to attach a web ticket when a URS account is logged in. If there
 * is an auth repo and a logged-in entity that is a URS account, it requests a ticket as LiveData
 * and acts on the first value only. In every other case, and when the ticket comes back empty, it
 * launches the plain URL through the H5 SDK. With a ticket, it writes the ticket into one of two
 * query parameters that the URL already carries. It then opens the result either as an Intent or
 * through the H5 SDK, depending on extStr.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.UrlUtils
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

/**
 * @Description: 带ticket打开广告页
 */
class AdTicketHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 102
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        // A null value ends handling with nothing opened; extStr is only used later to choose how
        // the URL is launched.
        val url = params.value ?: return
        val type = params.extStr
        val authRepo = RepoHelper.getAuthRepo()
        val loggedInEntity = authRepo?.loggedInEntity
        // All three checks must pass before a ticket is requested; a missing repo, no login or a
        // non-URS account opens the URL unchanged.
        if (authRepo != null && loggedInEntity != null && !loggedInEntity.isNotUrsAccount) {
            //尝试拉取ticket
            val liveData = authRepo.aquireWebTicket(
                null,
                Util.d(""),
                Util.d(""),
                loggedInEntity.ursAuthedToken
            )
            liveData.observeForever(object : Observer<String?> {
                override fun onChanged(ticket: String?) {
                    // The observer removes itself on its first change, so with observeForever only
                    // one ticket result is ever handled.
                    liveData.removeObserver(this)
                    if (TextUtils.isEmpty(ticket)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    } else {
                        //拼接ticket成功，打开新地址
                        val uri = Uri.parse(url)
                        val firstValue = uri.getQueryParameter(Util.d(""))
                        val secondValue = uri.getQueryParameter(Util.d(""))
                        var newUrl = url
                        // Only one parameter is replaced, and the first one wins when both are
                        // present; if neither is present, newUrl stays the original url and the
                        // ticket is not used.
                        if (firstValue != null) {
                            newUrl = UrlUtils.replaceUriParameter(
                                uri,
                                Util.d(""),
                                ticket
                            ).toString()
                        } else if (secondValue != null) {
                            newUrl = UrlUtils.replaceUriParameter(
                                uri,
                                Util.d(""),
                                ticket
                            ).toString()
                        }
                        //地址不为空才跳转
                        if (!newUrl.isBlank()) {
                            // A matching extStr opens the URL through an Intent with the given
                            // action; when context is null, no activity is started.
                            if (TextUtils.equals(type, Util.d(""))) {
                                //以Intent方式打开
                                val intent = Intent(Util.d(""))
                                intent.data = Uri.parse(newUrl)
                                context?.startActivity(intent)
                            } else {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, newUrl)
                            }
                        }
                    }
                }
            })
        } else {
            //未登录URS账号，直接打开广告页
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }
    }
}
