package com.netease.gl.servicefeed.aiassist.repo

import b00.m_2
import asr.AsrResult
import com.netease.gl.servicenet.executor.RequestExecutor
import java.io.File

/**
 * Each method except recognizeAudio returns an m_2 of its Resp type. recognizeAudio returns
 * AsrResult directly and may return null.
 */
interface AiAssistRepository : RequestExecutor {
    fun loadSquare(squareId: String): m_2<AiAssistSquare.Resp>
    fun loadSquareScene(squareId: String, scene: String): m_2<AiAssistSquareScene.Resp>
    fun searchAiAssist(query: String, squareId: String, traceId: String, scene: String): m_2<AiAssistChunk.Resp>
    fun searchSquare(squareId: String, query: String, aiSearchShow: Boolean): m_2<AiAssistSessionHistory.Resp>
    fun loadSessionHistory(traceId: String, squareId: String, sessionId: String): m_2<AiAssistSessionHistory.Resp>
    fun listSessions(cursorSessionId: String, size: Int): m_2<AiAssistSessionList.Resp>
    /**
     * sessionName may be omitted because it defaults to null.
     */
    fun modifySession(opt: String, sessionId: String, sessionName: String? = null): m_2<AiAssistSessionModify.Resp>
    fun recognizeAudio(audioFile: File): AsrResult?
}
