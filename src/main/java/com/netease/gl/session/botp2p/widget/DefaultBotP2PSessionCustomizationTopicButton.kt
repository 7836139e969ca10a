package com.netease.gl.session.botp2p.widget

import android.content.Context
import android.view.View
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.service.base.componnet.Sdks

internal class DefaultBotP2PSessionCustomizationTopicButton : SessionCustomization.OptionsButton() {
    /** The topic page the button opens (BotP2PMessageFragment sets it from the bot's resource link). */
    var jumpUrl: String? = null

    public override fun onClick(context: Context, view: View, sessionId: String?) {
        val url = jumpUrl
        if (url.isNullOrEmpty()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }
}
