package com.netease.gl.session.botp2p.widget

import android.content.Context
import android.view.View
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.service.base.componnet.Sdks

internal class DefaultBotP2PSessionCustomizationTopicButton : SessionCustomization.OptionsButton() {
    public override fun onClick(context: Context, view: View, sessionId: String?) {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
    }
}
