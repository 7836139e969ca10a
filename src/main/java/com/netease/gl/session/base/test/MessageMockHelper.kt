package com.netease.gl.session.base.test

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.serviceim.helper.CustomMessageBuilder

/**
 * 开发调试用：按会话类型给出一组消息附件的样例，并把附件做成本会话的消息
 */
object MessageMockHelper {

    fun getGameSessionTestCases(): List<Pair<String, MsgAttachment>> = AllMessageMockHelper.AiPetMonologue.getAllTestCases()

    fun getNonGameSessionTestCases(): List<Pair<String, MsgAttachment>> = AllMessageMockHelper.AiPetMonologue.getAllTestCases()

    /**
     * 把附件 attachment 做成会话 sessionId 的一条消息；timestamp 为调用方排序用的时刻
     */
    fun createMockMessage(sessionId: String, sessionType: SessionTypeEnum, attachment: MsgAttachment, timestamp: Long): List<IMMessage> {
        return listOf(CustomMessageBuilder.createCustomMessage(sessionId, sessionType, attachment))
    }
}
