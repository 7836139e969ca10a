package com.netease.gl.session.base.adapter.vh

import android.content.Context

import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.session.aipet.AiPetData
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.xcrash.Util

import java.util.LinkedHashMap

private const val TAG = "MsgViewHolderAiPetMonologue"

var AI_PET_NAME_TO_ICON: Map<String, String>? = null

fun getAiPetMonologueIconUrl(name: String?): String? {
    // The name-to-icon map is built from the app config on first lookup.
    if (AI_PET_NAME_TO_ICON == null) {
        val map = LinkedHashMap<String, String>()
        ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 265)
            ?.itemList
            ?.firstOrNull {
                it.name == Util.d("")
            }?.itemList?.forEach {
                map[it.name] = it.icon ?: ""
            }
        AI_PET_NAME_TO_ICON = map
        LogUtil.i(Util.d(""), Util.d("") + map)
    }
    return AI_PET_NAME_TO_ICON?.getOrDefault(name, "")
}

@JvmOverloads
fun showWebDetail(context: Context?, message: IMMessage?, showShare: Boolean = false) {
    val attachment = message?.attachment as? AiPetMonologueAttachment
    val data = attachment?.data
    val chatRoomChatBot = AiPetData.chatBotModel

    if (chatRoomChatBot == null || attachment == null || data == null || context == null) {
        return
    }

    val squareId = chatRoomChatBot.squareId?.urlEncode()
    val uid = chatRoomChatBot.uid?.urlEncode()
    val monologueId = data.monologueId?.urlEncode()
    val blindboxHost = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
        Util.d("")
    } else {
        Util.d("")
    }
    val urlBlindBox = blindboxHost + Util.d("") + squareId + Util.d("") + uid + if (showShare) {
        Util.d("") + monologueId
    } else {
        ""
    }

    AiPetDmLog.clkMonologue(PageUtils.findPageId(context), urlBlindBox)
    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, urlBlindBox)
}

private external fun String.urlEncode(): String
