package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.xcrash.Util
import kotlin.Pair

object AllMessageMockHelper {

    // ================================================================
    // 通用方法
    // 用于构建消息 Mock 数据（仅用于开发测试）
    // ================================================================

    /**
     * 将具体的 MsgAttachment 包装在 GameAttachment 中。
     *
     * @param customAttachment 要包装的附件实例
     * @return GameAttachment 实例
     */
    private fun wrapInGameAttachment(customAttachment: MsgAttachment): GameAttachment {
        return GameAttachment.empty().apply {
            game = Util.d("")
            contentType = Util.d("")
            content = customAttachment.toJson(false)
            setContent(customAttachment.toJson(false), true)
            isMsgSender = false
            sender = ChatRoleEntity().apply {
                role = Util.d("")
                nick = Util.d("")
                avatar = Util.d("")
                appKey = Util.d("")
                server = Util.d("")
            }
            receiver = ChatRoleEntity().apply {
                role = Util.d("")
                nick = Util.d("")
                avatar = Util.d("")
                appKey = Util.d("")
                server = Util.d("")
            }
        }
    }

    // ================================================================
    // 1. AI 宠物独白 (AiPetMonologueAttachment) — 6 种独白样式
    // ================================================================
    object AiPetMonologue {

        fun createMorningMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createMissYouMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                3,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createExcitedMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createCareMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                2,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createGameMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        fun createFestivalMonologue(): AiPetMonologueAttachment = AiPetMonologueAttachment().apply {
            data = AiPetMonologueAttachment.AiPetMonologueAttachmentJModel(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                1,
                Util.d(""),
                listOf(Util.d(""), Util.d("")),
                Util.d("")
            )
        }

        /**
         * 从所有测试用例中随机返回一条独白。
         */
        fun createRandom(): AiPetMonologueAttachment {
            return getAllTestCases().random().second
        }

        fun getAllTestCases(): List<Pair<String, AiPetMonologueAttachment>> = listOf(
            Pair(Util.d(""), createMorningMonologue()),
            Pair(Util.d(""), createMissYouMonologue()),
            Pair(Util.d(""), createExcitedMonologue()),
            Pair(Util.d(""), createCareMonologue()),
            Pair(Util.d(""), createGameMonologue()),
            Pair(Util.d(""), createFestivalMonologue()),
        )
    }

}
