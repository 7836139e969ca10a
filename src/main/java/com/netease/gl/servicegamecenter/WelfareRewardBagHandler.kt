/*
 * Passes a web request to claim a game welfare gift bag on to GameGiftRewardHelper. The role id
 * and server from the request are copied into a new RoleEntity, and the reward is applied for the
 * request's app key in the current activity.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareRewardBag
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 领取游戏福利礼包
 * GlBridgeHandlerWrapper 类的实现类
 */
internal class WelfareRewardBagHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val jsParams: Request<RequestGetWelfareRewardBag>? = X5WebUtils.string2Request(
            data,
            RequestGetWelfareRewardBag.REQUEST_TYPE_TOKEN
        )

        // A request that fails to parse or has no data is ignored, and nothing is passed to the
        // helper.
        if (jsParams != null && jsParams.data != null) {
            val role = RoleEntity()
            role.roleId = jsParams.data!!.roleId
            role.server = jsParams.data!!.server
            GameGiftRewardHelper.applyReward(
                context,
                jsParams.data!!.appKey,
                role,
                true
            )
        }
    }
}
