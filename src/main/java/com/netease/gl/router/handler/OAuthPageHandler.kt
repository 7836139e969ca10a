/*
 * Action 87 handler that parses extStr as a JSON map with string keys. When context, extStr1 and
 * the parsed map are all non-null, it starts the OAuth activity with extStr1 and two entries from
 * the map. If a further entry is non-empty, it also queues a home tab event and switches the game
 * circle.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.xcrash.Util

/**
 * 打开OAuth授权页
 */
@RouterHandler
class OAuthPageHandler : AbsRouterHandler() {

    override fun actionType(): Int {
        return 87
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val dl = params.extStr1
        val oauthResultMap = JsonUtil.fromJson<HashMap<String, Any>>(params.extStr, object : TypeToken<HashMap<String, Any>>() {})
        if (context != null && dl != null && oauthResultMap != null) {
            // Map values are cast to String?, so a JSON number or object under these keys makes
            // the cast throw.
            Sdks.serviceOAuthSdk.startGlOpenAuthActivity(context, dl, oauthResultMap[Util.d("")] as String?, oauthResultMap[Util.d("")] as String?)
            if(!TextUtils.isEmpty(oauthResultMap[Util.d("")] as CharSequence?)) {
                // The tab event is queued before the circle switch runs.
                OrderEventHelper.getInstance().toDo(HomePageCheckoutEvent(Util.d("")), Util.d(""))
                GameCircleHelper.switchGameCircle(context, oauthResultMap[Util.d("")] as String?)
            }
        }
    }

}
