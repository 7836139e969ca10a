/*
 * Holds the extension data of a markdown card message, read from the message's ext JSON string.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.glbase.util.JsonUtil

/**
 * 富文本卡片消息的拓展数据模型
 *
 * @param agentBizSn AI 角色唯一id
 * @param restriction 内容安全，是否触发内容敏感词
 */
data class AiPetMarkdownMsgExt(
    var agentBizSn: String = "",
    var restriction: Boolean?
) {

    companion object {
        /**
         * Returns nullable; the view bean treats null as an empty biz sn and as no restriction.
         */
        fun parse(ext: String?): AiPetMarkdownMsgExt? {
            return JsonUtil.fromJson<AiPetMarkdownMsgExt>(
                ext,
                AiPetMarkdownMsgExt::class.java
            )
        }
    }
}
