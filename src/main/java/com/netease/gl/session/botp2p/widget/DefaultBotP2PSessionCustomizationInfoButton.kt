/*
 * Options button for a bot chat session that opens BotP2PMessageInfoActivity for the session id
 * passed to onClick.
 */
package com.netease.gl.session.botp2p.widget

import android.content.Context
import android.view.View
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.session.botp2p.activity.BotP2PMessageInfoActivity

internal class DefaultBotP2PSessionCustomizationInfoButton : SessionCustomization.OptionsButton() {
    public override fun onClick(context: Context, view: View, sessionId: String?) {
        BotP2PMessageInfoActivity.start(context, sessionId)
    }
}
