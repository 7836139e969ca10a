/*
 * Models a bot message's JSON ext, holding an agentBizSn string and a nullable restriction flag
 * parsed by JsonUtil.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.netease.gl.glbase.util.JsonUtil

@Keep
data class BotP2PMarkdownMsgExt(
    var agentBizSn: String = "",
    var restriction: Boolean?
) {

    companion object {
        fun parse(ext: String?): BotP2PMarkdownMsgExt? {
            return JsonUtil.fromJson(ext, BotP2PMarkdownMsgExt::class.java)
        }
    }
}
