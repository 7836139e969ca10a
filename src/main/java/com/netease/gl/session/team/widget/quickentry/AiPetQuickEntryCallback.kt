/*
 * Handles quick-entry taps in the AI pet chat by overriding two no-op hooks of
 * CommonQuickEntryCallback. The monologue entry opens a web page built from the current chat bot
 * model, and the topic entry asks the host fragment to send a random topic. Each action then logs
 * the click with the host fragment's page id.
 */
package com.netease.gl.session.team.widget.quickentry

import android.content.Context

import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.session.aipet.AiPetData
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.gl.session.aipet.fragment.AiPetMessageFragment
import com.netease.gl.session.team.model.QuickEntry
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.xcrash.Util

class AiPetQuickEntryCallback(var hostFragment: AiPetMessageFragment?, var context: Context, var quickEntryHelper: QuickEntryHelper) : CommonQuickEntryCallback() {

    override fun openMonologue(quickEntry: QuickEntry) {
        val chatBotModel = AiPetData.getChatBotModel()
        // Nothing opens or logs unless the bot model, its squareId and its uid are all non-null.
        chatBotModel?.let {
            val squareId = it.squareId
            if (squareId != null) {
                val uId = it.uid
                if (uId != null) {
                    val host = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d("")
                    // The host template is picked by whether the build is a test build, and
                    // squareId and uId are passed to it in that order.
                    val url = String.format(host, squareId, uId)
                    ImSdks.serviceH5.webLaunchUtil().launch(context, url)
                    AiPetDmLog.clkButtonMonologue(PageUtils.findPageId(hostFragment), url)
                }
            }
        }
    }

    override fun randomTopic(quickEntry: QuickEntry) {
        hostFragment?.sendRandomTopic()
        AiPetDmLog.clkButtonTopic(PageUtils.findPageId(hostFragment), quickEntry.name)
    }
}
