/*
 * Opens a CC live room from a cbg URL. It asks the CC business transfer for an app key linked to
 * that URL, and only when a key is found passes the key, the URL and one query value to
 * CCLiveCbgAttractHelper.gotoLive.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.ui.helper.CCLiveCbgAttractHelper
import com.netease.xcrash.Util

/**
 * @Description: 打开CCLive吸引
 */
class CCLiveCbgAttractHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 96
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val cbgUrl = params.value
        if (!TextUtils.isEmpty(cbgUrl)) {
            val appKey =
                Sdks.serviceCC.businessTransfer().getAppKeyForCbgAttract(cbgUrl)
            // An empty value or an empty app key ends handling with nothing opened; queryValue is
            // null if the URL lacks that parameter.
            if (!appKey.isNullOrEmpty()) {
                val uri = Uri.parse(cbgUrl)
                val queryValue = uri.getQueryParameter(Util.d(""))
                CCLiveCbgAttractHelper.gotoLive(
                    context,
                    appKey,
                    null,
                    cbgUrl,
                    queryValue
                )
            }
        }
    }
}
